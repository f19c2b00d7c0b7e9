/*
 * Activity base class whose Resources lookups all go through DisplayManager.getDisplayRes, which
 * wraps the default Resources instead of them being returned directly.
 */
package app.ui.callbacks;

import android.content.res.Resources;

import androidx.appcompat.app.AppCompatActivity;

import com.seldalia.hubaiying.app.DisplayManager;

public class ScaledResourcesActivity extends AppCompatActivity
{
    @Override
    public Resources getResources()
    {
        return DisplayManager.getDisplayRes(super.getResources());
    }
}
