/*
 * Robolectric tests of the chapter screen, opened through Screens.chapter as a person would, by
 * picking a unit and a chapter index on the topic screen. They check the title line, which reads
 * [current/total](unit)(chapter), and the decrypted question page that the WebView loads from the
 * app's files directory. They also cover drawer jumps, the answer dialog, the home and calculator
 * buttons, back handling and a chapter whose first page is missing. page and dialogPage are also
 * used by FavouritesTest, whose favourites screen uses the same WebView id.
 */
package the.sandroid.apps.civilqas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.os.Looper;
import android.view.Menu;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class DisplayChapterTest
{
    /** The file that the question WebView shows, after checking that the WebView loads it. */
    static File page(android.app.Activity screen) throws Exception
    {
        // Before returning the file, this fails the test unless the loaded file lies under the
        // activity's files directory, so a page loaded from anywhere else is caught.
        File file = loaded((WebView) screen.findViewById(R.id.qwebView1));
        assertTrue(file.getPath(), file.getPath().startsWith(screen.getFilesDir().getPath()));
        return file;
    }

    /** The file that the WebView last loaded by its file URL. */
    private static File loaded(WebView view)
    {
        return new File(shadowOf(view).getLastLoadedUrl().substring("file:///".length()));
    }

    /** The page that the latest dialog's WebView shows. */
    static String dialogPage(String title) throws Exception
    {
        // This takes whichever dialog was shown last, so callers open the dialog just before
        // calling, and the title check catches an older dialog read by mistake.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(title, Screens.title(dialog));
        // Only the first WebView in the dialog's view tree is read, as Screens.find lists them in
        // drawing order.
        return Screens.read(loaded(Screens.find(dialog.getWindow().getDecorView(), WebView.class).get(0)));
    }

    @Test
    public void chapterOpensOnItsFirstDecryptedQuestion() throws Exception
    {
        // The picks are zero-based list indexes: unit 0 is Unit One and chapter 1 is its second
        // chapter, hence the file u1ch2q1.html and the title [1/4].
        DisplayChapter screen = Screens.chapter(0, 1);
        assertEquals("[1/4](Unit One)(PRINCIPLES OF STATICS)", Screens.text(screen, R.id.textViewYear));
        File page = page(screen);
        assertEquals("u1ch2q1.html", page.getName());
        // The file on disk holds the plain HTML, so the screen decrypts the page before it loads
        // it.
        assertEquals("<html><body>Unit 1, chapter 2: question 1</body></html>", Screens.read(page));
        Menu drawer = ((NavigationView) screen.findViewById(R.id.nav_view)).getMenu();
        // The drawer holds one item per question, four here, titled Question 1 to Question 4.
        assertEquals(4, drawer.size());
        assertEquals("Question 1", drawer.getItem(0).getTitle().toString());
        assertEquals("Question 4", drawer.getItem(3).getTitle().toString());
    }

    @Test
    public void nextAndPreviousStepOneQuestionWithinTheChapter() throws Exception
    {
        DisplayChapter screen = Screens.chapter(0, 1);
        File first = page(screen);
        // Previous on the first question leaves the counter at 1 rather than wrapping around.
        screen.OnPreviousQuestionClick(null);
        assertEquals("[1/4](Unit One)(PRINCIPLES OF STATICS)", Screens.text(screen, R.id.textViewYear));

        screen.OnNextQuestionClick(null);
        assertEquals("[2/4](Unit One)(PRINCIPLES OF STATICS)", Screens.text(screen, R.id.textViewYear));
        assertTrue(Screens.read(page(screen)).contains("question 2"));
        // Moving on deletes the decrypted file of the question that was left.
        assertFalse(first.exists());

        screen.OnNextQuestionClick(null);
        screen.OnNextQuestionClick(null);
        screen.OnNextQuestionClick(null);
        assertEquals("[4/4](Unit One)(PRINCIPLES OF STATICS)", Screens.text(screen, R.id.textViewYear));
        // On the last question the next button reads End, and stepping back restores >>.
        assertEquals("End", Screens.text(screen, R.id.nextButton));
        assertTrue(Screens.read(page(screen)).contains("question 4"));

        screen.OnPreviousQuestionClick(null);
        assertEquals("[3/4](Unit One)(PRINCIPLES OF STATICS)", Screens.text(screen, R.id.textViewYear));
        assertEquals(">>", Screens.text(screen, R.id.nextButton));
    }

    @Test
    public void drawerItemJumpsToItsQuestion() throws Exception
    {
        // Unit index 1 with chapter index 1 is Unit Two's 47-question chapter; the drawer's item
        // ids are question numbers, so id 30 jumps to question 30.
        DisplayChapter screen = Screens.chapter(1, 1);
        ((NavigationView) screen.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(30, 0);
        assertEquals("[30/47](Unit Two)(Solved 47 Numericals)", Screens.text(screen, R.id.textViewYear));
        assertEquals("u2ch2q30.html", page(screen).getName());
    }

    @Test
    public void answerShowsTheDecryptedAnswerPage() throws Exception
    {
        // This is Unit 5, chapter 3; one step on makes question 2 current, so the answer dialog is
        // titled for 2 and shows the decrypted answer page.
        DisplayChapter screen = Screens.chapter(4, 2);
        screen.OnNextQuestionClick(null);
        screen.OnAnswerClick(null);
        assertEquals("<html><body>Unit 5, chapter 3: answer 2</body></html>", dialogPage("Answer for 2"));
    }

    @Test
    public void homeAsksFirstThenOpensTheTopicScreen()
    {
        DisplayChapter screen = Screens.chapter(0, 0);
        screen.OnExitClick(null);
        // The exit button asks before leaving: No must close the dialog, keep the screen and start
        // nothing, while Yes must finish the screen and start the topic screen.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Go to home screen?", Screens.title(dialog));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The dialog hands its button's click to a handler on the main looper, so idle runs it
        // before the checks.
        Screens.idle();
        assertFalse(dialog.isShowing());
        assertFalse(screen.isFinishing());
        assertNull(shadowOf(screen).getNextStartedActivity());

        screen.OnExitClick(null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle();
        assertTrue(screen.isFinishing());
        Screens.next(screen, SelectTopics.class);
    }

    @Test
    public void calculatorStartsOnlyWhereInstalled()
    {
        DisplayChapter screen = Screens.chapter(0, 0);
        // With activity checking on, the host refuses to start an intent that nothing resolves, so
        // this first click must start nothing and leave the screen open.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        screen.OnCalcClick(null);
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertFalse(screen.isFinishing());

        // Once this component is registered with a MAIN/LAUNCHER filter, the second click must
        // start it.
        ComponentName calculator = new ComponentName("com.android.calculator2", "com.android.calculator2.Calculator");
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(calculator);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(calculator, launcher);
        screen.OnCalcClick(null);
        assertEquals(calculator, shadowOf(screen).getNextStartedActivity().getComponent());
    }

    @Test
    public void backClosesTheDrawerFirstAndTheMenuHoldsSettings()
    {
        DisplayChapter screen = Screens.chapter(0, 0);
        // Idling first runs posted work, so the toolbar's options menu is in place before it is
        // read.
        Screens.idle();
        assertEquals("Settings", ((Toolbar) screen.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_settings).getTitle());

        DrawerLayout drawer = (DrawerLayout) screen.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START, false);
        // While the drawer is open, back only closes it; the second back, with the drawer shut,
        // finishes the screen.
        screen.onBackPressed();
        assertFalse(screen.isFinishing());
        // The host draws no frames, so the closing slide is stepped here as a frame would.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        drawer.computeScroll();
        Screens.idle();
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));

        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void missingPageLeavesTheScreenOpen() throws Exception
    {
        FileDecryptor decryptor = new FileDecryptor(RuntimeEnvironment.getApplication());
        // This first proves that there is no page for unit 2, chapter 4, question 1.
        assertThrows(FileNotFoundException.class, () -> decryptor.decryptFile("u2ch4q1.html"));

        // The pick is set directly on the shared selection instead of through the topic screen;
        // the screen must open on the missing page without finishing and without leaving a file
        // behind.
        ConstDeclarations.generalDbClass = new GeneralDbClass();
        ConstDeclarations.generalDbClass.setUnitName(ConstDeclarations.UNIT_NAME_2);
        ConstDeclarations.generalDbClass.setChapterName(ConstDeclarations.UNIT_1_CHAPTER_4_NAME);
        DisplayChapter screen = Robolectric.buildActivity(DisplayChapter.class).setup().get();
        assertFalse(screen.isFinishing());
        assertFalse(new File(screen.getFilesDir(), "u2ch4q1.html").exists());
    }
}
