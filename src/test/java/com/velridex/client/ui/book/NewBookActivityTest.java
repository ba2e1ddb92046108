package com.velridex.client.ui.book;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.client.ytkorean.library_base.constants.Constants;
import com.velridex.client.R;
import com.velridex.client.testing.StandInServer;
import com.velridex.client.ui.dialogue.dialoguelist.DialogueListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Textbooks: the types as tabs, a type's books, a book's units, a section's dialogue. */
@RunWith(RobolectricTestRunner.class)
public class NewBookActivityTest {

    @Before
    public void setUp() {
        StandInServer.start();
    }

    @Test
    public void listsTheBooksOfTheFirstTypeAndOpensATappedBook() {
        NewBookActivity activity = Robolectric.buildActivity(NewBookActivity.class).setup().get();
        StandInServer.idleUntil(() -> activity.fragments.size() == 2);
        assertEquals(2, activity.mTabLayout.getTabLayout().getTabCount());
        assertEquals("入门", activity.mTabLayout.getTabLayout().getTabAt(0).getText().toString());

        NewBookSubFragment first = (NewBookSubFragment) activity.fragments.get(0);
        StandInServer.idleUntil(() -> first.rv_book.getAdapter().getItemCount() == 2);
        layOut(first.rv_book);
        View row = first.rv_book.getChildAt(0);
        assertEquals("标准日本语 初级上", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());

        row.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewBookDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra(NewBookDetailActivity.BOOK_ID, -1));
    }

    @Test
    public void aBooksUnitsOpenTheDialogueOfATappedSection() {
        Intent intent = new Intent().putExtra(NewBookDetailActivity.BOOK_ID, 1);
        NewBookDetailActivity activity = Robolectric.buildActivity(NewBookDetailActivity.class, intent).setup().get();
        StandInServer.idleUntil(() -> activity.rvUnits.getAdapter().getItemCount() > 0);
        layOut(activity.rvUnits);
        View unit = activity.rvUnits.getChildAt(0);
        RecyclerView sections = unit.findViewById(R.id.rv_zhankai);
        layOut(sections);
        sections.getChildAt(0).findViewById(R.id.rl_class_all).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DialogueListActivity.class.getName(), next.getComponent().getClassName());
        int sectionId = next.getIntExtra(Constants.SECTION_ID, 0);

        DialogueListActivity dialogue = Robolectric.buildActivity(DialogueListActivity.class, next).setup().get();
        StandInServer.idleUntil(() -> dialogue.adapter.getData().size() == 3);
        assertEquals(111, sectionId);
        assertEquals("おはようございます。", dialogue.adapter.getData().get(0).getJp());
    }

    @Test
    public void anUnknownSectionShowsTheServersMessageAndNoLines() {
        Intent intent = new Intent().putExtra(Constants.SECTION_ID, 999);
        DialogueListActivity dialogue = Robolectric.buildActivity(DialogueListActivity.class, intent).setup().get();
        StandInServer.idleUntil(() -> org.robolectric.shadows.ShadowToast.getTextOfLatestToast() != null);
        assertEquals(0, dialogue.adapter.getData().size());
    }

    private static void layOut(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1920);
    }
}
