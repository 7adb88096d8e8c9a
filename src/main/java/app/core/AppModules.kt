/*
 * Registers the app's dependency graph with Koin. It holds one shared instance each of the
 * database helper, splash repository, string provider and built database, plus a factory for each
 * screen's view model. Each get() is resolved by type from this same graph when the instance is
 * first needed, so every constructor parameter must match a type registered with Koin.
 */
package app.core

import android.app.Application
import android.content.Context

import app.db.DbUtility
import app.repo.SplashRepo
import app.ui.AndroidResourceProvider
import app.ui.AppPreferences
import app.ui.StringProvider
import app.viewmodel.ActivitySearchViewModel
import app.viewmodel.FragmentAddYourWordViewModel
import app.viewmodel.FragmentGroupsViewModel
import app.viewmodel.FragmentSplashViewModel
import app.viewmodel.TestViewModel
import app.viewmodel.TestsViewModel
import app.viewmodel.WordPacketViewModel

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

object AppModules {

    private val module = module {
        single { DbUtility(get()) }
        single {
            SplashRepo(get(), get())
        }
        // Bound to the StringProvider interface, so every get<StringProvider>() below receives
        // this one AndroidResourceProvider, built from the Application context rather than an
        // Activity.
        single<StringProvider> { AndroidResourceProvider(get<Application>()) }

        single { DatabaseBuilder.build(get<Context>()) }

        // viewModel entries build a new instance for each ViewModelStoreOwner that survives
        // configuration changes, unlike the app-wide single entries above.
        viewModel {
            FragmentAddYourWordViewModel(
                get<StringProvider>(),
                get<DbUtility>()
            )
        }

        viewModel {
            ActivitySearchViewModel(
                get<DbUtility>(),
                get<StringProvider>(),
            )
        }

        viewModel {
            FragmentSplashViewModel(
                get<AppPreferences>(),
                get<DbUtility>(),
                get<SplashRepo>()
            )
        }

        viewModel {
            WordPacketViewModel(
                get<DbUtility>(),
                get<StringProvider>(),
            )
        }

        viewModel {
            FragmentGroupsViewModel(
                get<DbUtility>(),
                get<AppPreferences>(),
                get<StringProvider>()
            )
        }

        viewModel {
            TestsViewModel(
                get<DbUtility>()
            )
        }

        viewModel {
            TestViewModel(
                get<DbUtility>(),
                get<StringProvider>()
            )
        }


    }

    fun getAppModule() = module
}
