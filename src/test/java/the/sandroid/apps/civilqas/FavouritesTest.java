/*
 * Robolectric tests of bookmarking from the chapter screen and of the favourites screen, which
 * steps through saved rows. Rows are either added through a chapter's floating button or written
 * straight into the FavouriteListDb table by save. The favourites screen is reached from the topic
 * screen's FavouriteClick, so the intent it starts is checked as well. Its title line adds
 * [Quesion - n] to the chapter screen's form, and there the floating button removes the shown row
 * instead of adding it. Each test relies on starting with an empty table, as StartTest checks for
 * a new app.
 */
package the.sandroid.apps.civilqas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.NavigationView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FavouritesTest
{
    /**
     * This reads which drawable resource the floating button was last given, as the shadow records
     * it, so the bookmark state shows up as not_yet_bookmarked, bookmarked or remove.
     */
    private static int icon(android.app.Activity screen)
    {
        return shadowOf(((FloatingActionButton) screen.findViewById(R.id.fab)).getDrawable()).getCreatedFromResId();
    }

    private static String snackbar(android.app.Activity screen)
    {
        // The main looper runs first, so a snackbar that was just posted is on screen before its
        // text is read.
        Screens.idle();
        return ((TextView) screen.findViewById(android.support.design.R.id.snackbar_text)).getText().toString();
    }

    private static void save(int unit, String unitName, int chapter, String chapterName, int question)
    {
        // Unit, chapter and question are one-based numbers, as the app stores them; the names are
        // stored alongside and shown as saved.
        FavouriteListDb favourite = new FavouriteListDb();
        favourite.setUnitValue(unit);
        favourite.setUnitName(unitName);
        favourite.setChapterValue(chapter);
        favourite.setChapterName(chapterName);
        favourite.setQuestionNum(question);
        favourite.save();
    }

    /** Opens the favourites screen from the topic screen, as the app does. */
    private static DisplayFavourite favourites()
    {
        SelectTopics topics = Screens.topics();
        topics.FavouriteClick(null);
        return Screens.next(topics, DisplayFavourite.class);
    }

    @Test
    public void bookmarkSavesTheQuestionOnce()
    {
        DisplayChapter screen = Screens.chapter(0, 1);
        // Question 1 of Unit One's second chapter starts unbookmarked, and the button is then
        // pressed on question 2.
        assertEquals(R.drawable.not_yet_bookmarked, icon(screen));
        screen.OnNextQuestionClick(null);
        screen.findViewById(R.id.fab).performClick();
        assertEquals("Added question in your favourite list", snackbar(screen));
        assertEquals(R.drawable.bookmarked, icon(screen));
        // A second press on the same question must add no second row, only a message.
        screen.findViewById(R.id.fab).performClick();
        assertEquals("Already added in favourite list", snackbar(screen));

        List<FavouriteListDb> saved = FavouriteListDb.getAll();
        assertEquals(1, saved.size());
        // The stored numbers are one-based: unit index 0 and chapter index 1 become 1 and 2.
        assertEquals(1, saved.get(0).getUnitValue());
        assertEquals(2, saved.get(0).getChapterValue());
        assertEquals(2, saved.get(0).getQuestionNum());
        assertEquals("Unit One", saved.get(0).getUnitName());
        assertEquals("PRINCIPLES OF STATICS", saved.get(0).getChapterName());

        // The icon follows the question shown: it is off on question 3 and back on for question 2.
        screen.OnNextQuestionClick(null);
        assertEquals(R.drawable.not_yet_bookmarked, icon(screen));
        screen.OnPreviousQuestionClick(null);
        assertEquals(R.drawable.bookmarked, icon(screen));
    }

    @Test
    public void favouritesStepThroughTheirOwnPages() throws Exception
    {
        save(1, "Unit One", 2, "PRINCIPLES OF STATICS", 3);
        save(4, "Unit Four", 1, ConstDeclarations.UNIT_4_CHAPTER_1_NAME, 7);
        DisplayFavourite screen = favourites();
        // Rows show in the order they were saved, and Previous on the first row stays there.
        assertEquals("[1/2](Unit One)(PRINCIPLES OF STATICS)[Quesion - 3]", Screens.text(screen, R.id.textViewYear));
        assertEquals("<html><body>Unit 1, chapter 2: question 3</body></html>", Screens.read(DisplayChapterTest.page(screen)));
        screen.OnPreviousQuestionClick(null);
        assertEquals("[1/2](Unit One)(PRINCIPLES OF STATICS)[Quesion - 3]", Screens.text(screen, R.id.textViewYear));

        screen.OnNextQuestionClick(null);
        assertEquals("[2/2](Unit Four)(" + ConstDeclarations.UNIT_4_CHAPTER_1_NAME + ")[Quesion - 7]", Screens.text(screen, R.id.textViewYear));
        // Each row opens its own unit and chapter's page, here u4ch1q7.
        assertEquals("u4ch1q7.html", DisplayChapterTest.page(screen).getName());
        screen.OnAnswerClick(null);
        assertEquals("<html><body>Unit 4, chapter 1: answer 7</body></html>", DisplayChapterTest.dialogPage("Answer for 7"));

        // Next on the last row turns the button into End and stays on 2/2.
        screen.OnNextQuestionClick(null);
        assertEquals("End", Screens.text(screen, R.id.nextButton));
        assertTrue(Screens.text(screen, R.id.textViewYear).startsWith("[2/2]"));
        screen.OnPreviousQuestionClick(null);
        assertEquals(">>", Screens.text(screen, R.id.nextButton));
        assertTrue(Screens.text(screen, R.id.textViewYear).startsWith("[1/2]"));
    }

    @Test
    public void drawerItemJumpsToItsFavourite() throws Exception
    {
        save(1, "Unit One", 1, "INTRODUCTION", 1);
        save(1, "Unit One", 1, "INTRODUCTION", 2);
        save(3, "Unit Three", 4, "Quiz (23 Nos)", 20);
        DisplayFavourite screen = favourites();
        // Drawer item ids count the favourites from 1, so id 3 is the third row; the call must
        // return true, meaning an item handled it.
        assertTrue(((NavigationView) screen.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(3, 0));
        assertEquals("[3/3](Unit Three)(Quiz (23 Nos))[Quesion - 20]", Screens.text(screen, R.id.textViewYear));
        assertEquals("u3ch4q20.html", DisplayChapterTest.page(screen).getName());
    }

    @Test
    public void removeShowsTheNeighbourAndLeavesWhenTheListIsEmpty()
    {
        save(1, "Unit One", 1, "INTRODUCTION", 1);
        save(1, "Unit One", 1, "INTRODUCTION", 2);
        save(2, "Unit Two", 3, "Quiz (22 Nos)", 5);
        DisplayFavourite screen = favourites();
        // On this screen the button removes the shown row; removing row 1 of 3 shows the row that
        // followed it, now 1/2.
        assertEquals(R.drawable.remove, icon(screen));
        screen.findViewById(R.id.fab).performClick();
        assertEquals("[1/2](Unit One)(INTRODUCTION)[Quesion - 2]", Screens.text(screen, R.id.textViewYear));

        screen.OnNextQuestionClick(null);
        // Removing the last row instead shows the row before it, which leaves 1/1.
        screen.findViewById(R.id.fab).performClick();
        assertEquals("[1/1](Unit One)(INTRODUCTION)[Quesion - 2]", Screens.text(screen, R.id.textViewYear));
        assertEquals(1, FavouriteListDb.getAll().size());

        // Removing the only row empties the table, shows a toast and goes back to the topic
        // screen.
        screen.findViewById(R.id.fab).performClick();
        assertEquals("Removed all entries from list", ShadowToast.getTextOfLatestToast());
        assertTrue(FavouriteListDb.getAll().isEmpty());
        assertTrue(screen.isFinishing());
        Screens.next(screen, SelectTopics.class);
    }

    @Test
    public void openedWithNoFavouritesItLeavesForTheTopicScreen()
    {
        // Built directly while the table is empty, the screen leaves at once in the same way.
        DisplayFavourite screen = Robolectric.buildActivity(DisplayFavourite.class).setup().get();
        assertEquals("Removed all entries from list", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
        Screens.next(screen, SelectTopics.class);
    }

    @Test
    public void favouriteRowsMatchOnEveryKeyAndGoWhenRemoved()
    {
        save(1, "Unit One", 2, "PRINCIPLES OF STATICS", 3);
        save(3, "Unit Three", 1, "SUB STRUCTURE COMPONENTS", 3);
        save(1, "Unit One", 2, "PRINCIPLES OF STATICS", 4);
        // isFavourite needs unit, chapter and question all to match; changing any one of them
        // gives false.
        assertTrue(UtilityFunctions.isFavourite(1, 2, 3));
        assertFalse(UtilityFunctions.isFavourite(2, 2, 3));
        assertFalse(UtilityFunctions.isFavourite(1, 1, 3));
        assertFalse(UtilityFunctions.isFavourite(1, 2, 5));

        // get takes a question number and returns every row with that number, in save order,
        // whatever the row's unit.
        List<FavouriteListDb> third = FavouriteListDb.get(3);
        assertEquals(2, third.size());
        assertEquals(1, third.get(0).getUnitValue());
        assertEquals(3, third.get(1).getUnitValue());

        // remove deletes only the given row, and the remaining rows keep their order.
        FavouriteListDb.remove(third.get(0));
        List<FavouriteListDb> left = FavouriteListDb.getAll();
        assertEquals(2, left.size());
        assertEquals(3, left.get(0).getUnitValue());
        assertEquals(4, left.get(1).getQuestionNum());
        assertFalse(UtilityFunctions.isFavourite(1, 2, 3));
    }
}
