/*
 * Declares the binding for the word-packet screen. It holds public references to fourteen views
 * and a protected WordPacketViewModel that subclasses read. The views include the word card, the
 * word and meaning texts, the progress bar and progress text, the star, speak and proceed icons,
 * and two icon-and-group pairs. A subclass constructor passes in every view, and the static
 * inflate helpers load the word-packet layout through the data-binding framework and cast the
 * result. Callers inflate the binding, then call setViewModel so the observable values can be
 * bound.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.WordPacketViewModel;

public abstract class WordPacketFragmentBinding extends ViewDataBinding {

    /**
     * Typed as an EditText, but the subclass only writes text into it; nothing in the binding
     * reads it back.
     */
    public final EditText wordView;

    public final ImageView doNotKnowIcon;

    /**
     * A ConstraintLayout Group controls the visibility of its referenced views together; it is
     * exposed here but not bound to any data.
     */
    public final Group doNotKnowGroup;

    public final ImageView knowIcon;

    public final Group knowGroup;

    public final TextView wordMeaningText;

    public final ImageView speakIcon;

    public final ProgressBar progressBar;

    public final TextView progressText;

    public final TextView wordExtraText;

    public final ImageView proceedIcon;

    public final ImageView starIcon;

    public final TextView wordTypeText;

    public final CardView wordCard;

    /**
     * Null until setViewModel runs; with no model the subclass binds null text, progress 0 and
     * false for the star.
     */
    protected WordPacketViewModel viewModel;

    protected WordPacketFragmentBinding(Object bindingComponent, View root, int localFieldCount,
                                        EditText wordView,
                                        ImageView doNotKnowIcon,
                                        Group doNotKnowGroup,
                                        ImageView knowIcon,
                                        Group knowGroup,
                                        TextView wordMeaningText,
                                        ImageView speakIcon,
                                        ProgressBar progressBar,
                                        TextView progressText,
                                        TextView wordExtraText,
                                        ImageView proceedIcon,
                                        ImageView starIcon,
                                        TextView wordTypeText,
                                        CardView wordCard) {
        super(bindingComponent, root, localFieldCount);
        this.wordView = wordView;
        this.doNotKnowIcon = doNotKnowIcon;
        this.doNotKnowGroup = doNotKnowGroup;
        this.knowIcon = knowIcon;
        this.knowGroup = knowGroup;
        this.wordMeaningText = wordMeaningText;
        this.speakIcon = speakIcon;
        this.progressBar = progressBar;
        this.progressText = progressText;
        this.wordExtraText = wordExtraText;
        this.proceedIcon = proceedIcon;
        this.starIcon = starIcon;
        this.wordTypeText = wordTypeText;
        this.wordCard = wordCard;
    }

    public static WordPacketFragmentBinding inflate(LayoutInflater inflater, ViewGroup root,
                                                    boolean attachToRoot) {
        // Forwards with DataBindingUtil's default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static WordPacketFragmentBinding inflate(LayoutInflater inflater, ViewGroup root,
                                                    boolean attachToRoot,
                                                    Object component) {
        return ((WordPacketFragmentBinding)ViewDataBinding.inflateInternal(inflater,
                com.pribezo.grevocab.R.layout.fragment_word_packet,
                root,
                attachToRoot,
                component));
    }

    /**
     * Implementations must mark the binding dirty and request a rebind so the new model's fields
     * get registered.
     */
    public abstract void setViewModel(WordPacketViewModel viewModel);
}
