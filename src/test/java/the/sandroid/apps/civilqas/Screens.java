package the.sandroid.apps.civilqas;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Test helper: drives the screens as a person would, one step of the app at a time.
 */
final class Screens
{
    private Screens()
    {
    }

    /** Starts the activity that the given one has just asked for, after checking its class. */
    static <T extends Activity> T next(Activity from, Class<T> expected)
    {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** A finger down and up on the view. */
    static void tap(View view)
    {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
        idle();
    }

    /** Taps the field and chooses the item of its dialog; returns the items that the dialog listed. */
    static List<String> choose(Activity screen, int fieldId, int item)
    {
        tap(screen.findViewById(fieldId));
        ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        List<String> items = new ArrayList<String>();
        for (CharSequence text : dialog.getItems())
        {
            items.add(text.toString());
        }
        dialog.clickOnItem(item);
        idle();
        return items;
    }

    /** Opens the topic screen as the home screen does, with no unit or chapter picked yet. */
    static SelectTopics topics()
    {
        ConstDeclarations.generalDbClass = new GeneralDbClass();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.StartClick(null);
        return next(home, SelectTopics.class);
    }

    /** Picks the unit and chapter on the topic screen and presses Go. */
    static DisplayChapter chapter(int unit, int chapter)
    {
        SelectTopics topics = topics();
        choose(topics, R.id.editUnitText, unit);
        choose(topics, R.id.editChapterText, chapter);
        topics.GoClick(null);
        return next(topics, DisplayChapter.class);
    }

    static String text(Activity screen, int id)
    {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The views under root, in drawing order, that are of the given class. */
    static <T extends View> List<T> find(View root, Class<T> type)
    {
        List<T> found = new ArrayList<T>();
        if (type.isInstance(root))
        {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup)
        {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++)
            {
                found.addAll(find(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }

    /** The title of a support AlertDialog. */
    static String title(Dialog dialog)
    {
        return ((TextView) dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString();
    }

    static String read(File file) throws Exception
    {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    static void idle()
    {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
