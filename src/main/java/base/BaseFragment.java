package base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewbinding.ViewBinding;

import app.emoji.util.AnalyticsHelper;

/**
 * Base of the main screen's tabs. onCreateView inflates the binding; onViewCreated runs initData,
 * then initView, so initView can read what initData set.
 */
public abstract class BaseFragment<T extends ViewBinding> extends Fragment {
    public T binding;

    public abstract T inflateBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                                     @Nullable Bundle savedInstanceState);

    /** Runs first, once the views exist. */
    public void initData() {
    }

    /** Runs after initData: listeners and first content. */
    public void initView() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = inflateBinding(inflater, container, savedInstanceState);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
        initView();
    }

    /** Logs that this tab reached the given state (e.g. "resume" after returning from a screen). */
    public void trackScreen(String state) {
        if (getContext() != null) {
            AnalyticsHelper.logEvent(getContext(), getClass().getSimpleName() + "_" + state);
        }
    }

    public void showLoading() {
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseActivity) {
            ((BaseActivity<?>) activity).showLoading();
        }
    }

    public void hideLoading() {
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseActivity) {
            ((BaseActivity<?>) activity).hideLoading();
        }
    }
}
