/*
 * Robolectric tests of the topic screen, where a unit and then a chapter are picked from list
 * dialogs into two fields before Go opens the chapter. The picks are stored in the shared
 * ConstDeclarations.generalDbClass, which Screens.topics replaces with a new one each time. The
 * tests also cover the chapter details dialog, the favourites link, back and Up, and the
 * name-to-number lookups of Repository and UtilityFunctions.
 */
package the.sandroid.apps.civilqas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.support.v4.app.NavUtils;
import android.support.v7.app.ActionBar;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Vector;

@RunWith(RobolectricTestRunner.class)
public class SelectTopicsTest
{
    @Test
    public void pickingAUnitFillsTheFieldAndShowsTheChapterRow()
    {
        SelectTopics topics = Screens.topics();
        // The chapter row stays hidden until a unit is chosen.
        assertEquals(View.GONE, topics.findViewById(R.id.tableRowChapter).getVisibility());

        // choose returns the dialog's items before it clicks index 2, so the five unit names are
        // checked in their order.
        assertEquals(Arrays.asList("Unit One", "Unit Two", "Unit Three", "Unit Four", "Unit Five"),
                Screens.choose(topics, R.id.editUnitText, 2));

        assertEquals("Unit Three", Screens.text(topics, R.id.editUnitText));
        assertEquals("Unit Three", ConstDeclarations.generalDbClass.getUnitName());
        assertEquals(View.VISIBLE, topics.findViewById(R.id.tableRowChapter).getVisibility());
    }

    @Test
    public void pickingAChapterFillsTheFieldAndShowsItsDetailsWhereItHasThem()
    {
        SelectTopics topics = Screens.topics();
        Screens.choose(topics, R.id.editUnitText, 2);

        // The chapter choices come from the chosen unit, so Unit Three lists its four chapter
        // names.
        assertEquals(Arrays.asList(ConstDeclarations.UNIT_3_CHAPTER_1_NAME, ConstDeclarations.UNIT_3_CHAPTER_2_NAME,
                        ConstDeclarations.UNIT_3_CHAPTER_3_NAME, ConstDeclarations.UNIT_3_CHAPTER_4_NAME),
                Screens.choose(topics, R.id.editChapterText, 0));
        assertEquals(ConstDeclarations.UNIT_3_CHAPTER_1_NAME, Screens.text(topics, R.id.editChapterText));
        assertEquals(ConstDeclarations.UNIT_3_CHAPTER_1_NAME, ConstDeclarations.generalDbClass.getChapterName());
        // Choosing this chapter shows a Details dialog, whose WebView gets the details HTML
        // through loadDataWithBaseURL.
        android.app.Dialog details = ShadowDialog.getLatestDialog();
        assertTrue(details.isShowing());
        assertEquals("Details", Screens.title(details));
        WebView page = Screens.find(details.getWindow().getDecorView(), WebView.class).get(0);
        assertEquals(ConstDeclarations.UNIT_3_CHAPTER_1_DETAILS, shadowOf(page).getLastLoadDataWithBaseURL().data);

        // The count is taken first, so the check is that choosing chapter 4 shows exactly one more
        // dialog, however many came before.
        int shown = ShadowDialog.getShownDialogs().size();
        Screens.choose(topics, R.id.editChapterText, 3);
        assertEquals(ConstDeclarations.UNIT_3_CHAPTER_4_NAME, ConstDeclarations.generalDbClass.getChapterName());
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void goAsksForTheMissingPickOrOpensTheChapter()
    {
        SelectTopics topics = Screens.topics();
        // Go with nothing picked asks for the unit, and Go with only a unit picked asks for the
        // chapter; by then no screen has been started.
        topics.GoClick(null);
        assertEquals("Select Unit", ShadowToast.getTextOfLatestToast());

        Screens.choose(topics, R.id.editUnitText, 1);
        topics.GoClick(null);
        assertEquals("Select Chapter", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(topics).getNextStartedActivity());

        Screens.choose(topics, R.id.editChapterText, 1);
        topics.GoClick(null);
        // Unit index 1 with chapter index 1 opens Unit Two's 47-question chapter at question 1.
        assertEquals("[1/47](Unit Two)(Solved 47 Numericals)",
                Screens.text(Screens.next(topics, DisplayChapter.class), R.id.textViewYear));
    }

    @Test
    public void favouritesSayEmptyOrOpenTheList()
    {
        SelectTopics topics = Screens.topics();
        TextView favourites = (TextView) topics.findViewById(R.id.textViewFav);
        // With no saved favourites the label only shows a toast, and its colour is checked after
        // the click.
        favourites.performClick();
        assertEquals("Favourite list is empty", ShadowToast.getTextOfLatestToast());
        assertEquals(Color.parseColor("#4f7fd7"), favourites.getCurrentTextColor());
        assertNull(shadowOf(topics).getNextStartedActivity());

        // A bookmark made on a second chapter screen makes the earlier topic screen's same label
        // open the favourites list.
        Screens.chapter(0, 0).findViewById(R.id.fab).performClick();
        favourites.performClick();
        assertEquals("[1/1](Unit One)(INTRODUCTION)[Quesion - 1]",
                Screens.text(Screens.next(topics, DisplayFavourite.class), R.id.textViewYear));
    }

    @Test
    public void backAndUpLeadHome()
    {
        SelectTopics topics = Screens.topics();
        // Back finishes the topic screen and starts MainActivity.
        topics.onBackPressed();
        assertTrue(topics.isFinishing());
        Screens.next(topics, MainActivity.class);

        // The host does not carry out navigateUpTo, so the Up arrow is checked up to the intent it follows.
        topics = Screens.topics();
        // The action bar shows the Up arrow, and the parent activity that the manifest names is
        // MainActivity.
        assertTrue((topics.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        assertEquals(MainActivity.class.getName(), NavUtils.getParentActivityIntent(topics).getComponent().getClassName());
    }

    @Test
    public void unitAndChapterNamesMapToTheirNumbers()
    {
        Repository repository = new Repository();
        // Names map to one-based numbers, and a name that is not known gives -1.
        assertEquals(4, repository.GetUnitValue("Unit Four"));
        assertEquals(-1, repository.GetUnitValue("Unit Six"));
        assertEquals(4, repository.GetChapterValue("Quiz (23 Nos)"));
        assertEquals(-1, repository.GetChapterValue("Unknown"));
    }

    @Test
    public void chapterListIsEmptyWithNoUnitPicked()
    {
        ConstDeclarations.generalDbClass = new GeneralDbClass();
        Vector<String> chapters = new Vector<String>(Arrays.asList("left over"));
        // With no unit chosen, FillChapter leaves the given vector empty, even when it held
        // entries before.
        new UtilityFunctions(Screens.topics()).FillChapter(chapters);
        assertTrue(chapters.isEmpty());
    }
}
