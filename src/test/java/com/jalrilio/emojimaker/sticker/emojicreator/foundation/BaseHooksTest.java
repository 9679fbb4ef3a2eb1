package com.jalrilio.emojimaker.sticker.emojicreator.foundation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import base.BaseActivity;
import base.BaseFragment;

/** The base classes run the screens' hooks in the order the screens rely on. */
@RunWith(RobolectricTestRunner.class)
public class BaseHooksTest {
    static final List<String> calls = new ArrayList<>();

    public static class HookActivity extends BaseActivity<ViewBinding> {
        @Override
        public ViewBinding inflateBinding() {
            calls.add("inflateBinding");
            FrameLayout root = new FrameLayout(this);
            root.setId(android.R.id.custom);
            return () -> root;
        }

        @Override
        public void setupViews() {
            // The binding's root is already the content view here.
            assertNotNull(findViewById(android.R.id.custom));
            calls.add("setupViews");
        }

        @Override
        public void initData() {
            calls.add("initData");
        }

        @Override
        public void handleResume() {
            calls.add("handleResume");
        }
    }

    public static class HookFragment extends BaseFragment<ViewBinding> {
        String readBySetup;

        @Override
        public ViewBinding inflateBinding(LayoutInflater inflater, ViewGroup container, Bundle state) {
            FrameLayout root = new FrameLayout(inflater.getContext());
            return () -> root;
        }

        @Override
        public void initData() {
            assertNotNull(binding);
            readBySetup = "set by initData";
        }

        @Override
        public void initView() {
            calls.add("initView sees " + readBySetup);
        }
    }

    @Test
    public void activityHooksRunInOrderAndResumeRunsAgainAfterRestart() {
        calls.clear();
        ActivityController<HookActivity> controller = Robolectric.buildActivity(HookActivity.class).setup();
        assertEquals(List.of("inflateBinding", "setupViews", "initData", "handleResume"), calls);

        calls.clear();
        controller.pause().stop().restart().start().resume();
        assertEquals(List.of("handleResume"), calls);
    }

    @Test
    public void fragmentRunsInitDataBeforeInitView() {
        calls.clear();
        HookActivity activity = Robolectric.buildActivity(HookActivity.class).setup().get();
        calls.clear();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.custom, new HookFragment()).commitNow();
        assertEquals(List.of("initView sees set by initData"), calls);
    }
}
