/*
 * Reads two flags in onCreate, right after super.onCreate, and applies them to the window:
 * fullscreen hides the status bar, and the light flag asks for dark status-bar icons. The setters
 * take effect only if a subclass calls them before super.onCreate. setWindowMode changes the
 * window layout whenever it is called.
 */
package think.outside.the.box.ui;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The program's base screen. Subclasses choose, before super.onCreate, whether the status bar is hidden and
 * whether it is light (dark icons); setWindowMode(1) makes a dialog-like screen that wraps its content.
 */
public class BaseActivity extends AppCompatActivity {
    private boolean hideStatusBar;
    private boolean lightTheme;

    public void setHideStatusBar(boolean hideStatusBar) {
        this.hideStatusBar = hideStatusBar;
    }

    public void setLightTheme(boolean lightTheme) {
        this.lightTheme = lightTheme;
    }

    /** 1: a floating window as wide as the screen and as high as its content; any other value: full screen. */
    public void setWindowMode(int mode) {
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                mode == 1 ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (hideStatusBar) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists from API 23 (M). The OR keeps the flags already
        // set on the decor view.
        if (lightTheme && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = getWindow().getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
