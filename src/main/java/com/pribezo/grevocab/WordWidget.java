/*
 * Home-screen widget that shows one word from the words content provider per update, cycling
 * through row ids. onUpdate passes each widget id to updateWidget, which advances a shared static
 * index, wraps it using the row count, loads the row with that id and pushes its fields into the
 * widget layout.
 */
package com.pribezo.grevocab;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.database.Cursor;
import android.widget.RemoteViews;

import com.pribezo.grevocab.persistence.OurContentProvider;

/**
 * Implementation of App Widget functionality.
 */
public class WordWidget extends AppWidgetProvider {

    /**
     * Shared by every widget instance and call; starts at 0, so the first update shows id 1.
     */
    static int wordIndex;

    static void updateWidget(Context context, AppWidgetManager appWidgetManager,
                             int appWidgetId) {
        wordIndex++;
        Cursor cursor = context.getContentResolver().query(OurContentProvider.Companion.getWordsUri(),
                new String[]{"count(*) AS count"}, null, null, null);
        int count = 0;
        if (cursor.moveToNext()) {
            count = cursor.getInt(0);
        }
        cursor.close();
        // Wraps past the last row: with 50 rows, index 51 becomes 1; with no rows, index 1 finds
        // nothing.
        if(wordIndex>count) {
            wordIndex = 1;
        }
        Cursor word = context.getContentResolver().query(OurContentProvider.Companion.getWordsUri(), null, "id =?",
                new String[]{""+wordIndex}, null);
        // Construct the RemoteViews object
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.word_widget);
        // If no row has this id, the layout keeps its default text.
        while (word.moveToNext()){
            views.setTextViewText(R.id.word, word.getString(word.getColumnIndex("name")));
            views.setTextViewText(R.id.Meaning, word.getString(word.getColumnIndex("wordMeaning")));
            views.setTextViewText(R.id.SimilarMeaning, word.getString(word.getColumnIndex("similarMeaning")));
            views.setTextViewText(R.id.Sentance, word.getString(word.getColumnIndex("sentence")));
        }
        word.close();

        // Instruct the widget manager to update the widget
        appWidgetManager.updateAppWidget(appWidgetId, views);
    }

    @Override
    public void onDisabled(Context context) {
    }

    @Override
    public void onEnabled(Context context) {
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // There may be multiple widgets active, so update all of them
        for (int appWidgetId : appWidgetIds) {
            // Each id advances the shared index, so two widgets updated together show consecutive
            // ids.
            updateWidget(context, appWidgetManager, appWidgetId);
        }
    }
}
