/*
 * Finds the launcher activity by querying the package manager for MAIN and LAUNCHER intents in
 * this package, builds it with that same intent, and prints its list. texts walks a row's view
 * tree depth first and joins the text of the visible TextViews, so each row prints as one line.
 */
package a;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app under Robolectric: the launcher activity named in the manifest, then prints its
 * title and each row of its list. Not a test: run it with mvn -B -q test -Dtest=Launch.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void start() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(main, 0).get(0);
        Class<? extends Activity> type = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, main).setup().get();
        // The real sleep gives background loading time to post its results before idling drains
        // them.
        Thread.sleep(200);
        ShadowLooper.idleMainLooper();
        System.out.println("== " + activity.getTitle());
        RecyclerView list = activity.findViewById(ru.code_samples.obraztsov_develop.codesamples_cplus_free.R.id.topic_recycler_view);
        // The list is measured with unspecified specs and laid out at 1080 by 1920, so only rows
        // that fit that height become children and get printed.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.getChildCount(); i++)
            System.out.println("  " + texts(list.getChildAt(i)).trim());
    }

    private static String texts(View view) {
        if (view instanceof TextView)
            return view.getVisibility() == View.VISIBLE ? ((TextView) view).getText() + "  " : "";
        StringBuilder out = new StringBuilder();
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                out.append(texts(((ViewGroup) view).getChildAt(i)));
        return out.toString();
    }
}
