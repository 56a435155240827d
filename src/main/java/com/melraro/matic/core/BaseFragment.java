package com.melraro.matic.core;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import com.melraro.matic.R;
import com.melraro.matic.data.WebApi;

import retrofit.RetrofitError;

/**
 * Implements all functionality required by a base fragment. This includes
 * reloading of data the fragment requires. This is achieved using a state
 * helper.
 */
public class BaseFragment extends Fragment implements b.a.a.d_2
{
	/**
	 * A reference to the app object
	 */
	private App app;
    
    /**
     * Used to attach a state helper i.e error state and progress state
     */
    private b.a.a.a_2 stateHelper;
    
    /**
     * Called when the user requests a retry
     */
    @Override
    public void w()
    {
        // Retry from the state view reloads through loadData, so the first load and any retry
        // share one path.
        loadData();
    }
    
    protected void loadData()
    {
        // do nothing by default
    }

    /**
     * Shortcut method to show a message dialog
     */
    public void showMessage(int messageResId)
    {
        // Dialogs go through the host BaseActivity. activity is null until onCreate.
        activity.showMessageDialog(getString(messageResId));
    }

    /**
     * used to attach a state view when initializing the fragment
     * @param view
     */
    protected void attachStateView(View view)
    {
        // Needs activity, so call it after onCreate. Without it, the error and state methods do
        // nothing.
        stateHelper = new b.a.a.a_2(activity, view, this);
        stateHelper.a(getResources().getDrawable(R.drawable.clickable_background));
        stateHelper.b(R.color.white);
        stateHelper.a(R.string.retry);
    }

    /**
     * Shows a message dialog (convenience method)
     */
    public void showMessage(String title, String message)
    {
        activity.showMessageDialog(title, message);
    }

    /**
     * Shows an error state (convenience method)
     */
    protected void showError(String title, String message, boolean retryable)
    {
        if (stateHelper != null)
            stateHelper.a(title, message, retryable);
    }

    /**
     * Shows a retrofit error (convenience method)
     */
    public void showRetrofitError(RetrofitError error)
    {
        // Same order as BaseActivity.showRetrofitError: network first, then reason phrase, then
        // general text.
        if (error.getKind() == RetrofitError.Kind.NETWORK)
            showMessage(getString(R.string.network_error), getString(R.string.no_internet));
        else if (error.getResponse() != null && !TextUtils.isEmpty(error.getResponse().getReason()))
            showMessage(getString(R.string.error), error.getResponse().getReason());
        else showMessage(getString(R.string.error), getString(R.string.general_error));
    }

    /**
     * Shortcut methos to get the web api
     */
    public WebApi getWebApi()
    {
        return app.getWebApi();
    }

    public void showRetrofitErrorState(RetrofitError error)
    {
        // Every error state shown here offers retry.
        if (error.getKind() == RetrofitError.Kind.NETWORK)
            showError(getString(R.string.network_error), getString(R.string.no_internet), true);
        else if (error.getResponse() != null && !TextUtils.isEmpty(error.getResponse().getReason()))
            showError(getString(R.string.error), error.getResponse().getReason(), true);
        else showError(getString(R.string.error), getString(R.string.general_error), true);
    }

    protected void hideStateView()
    {
        if (stateHelper != null)
            stateHelper.a();
    }

    public void showStateView()
    {
        if (stateHelper != null)
            stateHelper.b();
    }

    public App getApp()
    {
        return app;
    }

    /**
     * A reference to the base activity
     */
    BaseActivity activity;

    protected BaseActivity getBaseActivity()
    {
        return activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The host must be a BaseActivity, otherwise this cast throws ClassCastException.
        this.activity = (BaseActivity) getActivity();
        this.app = (App) activity.getApplication();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        try {
            // Failures while recording the screen name are printed and ignored.
            com.crashlytics.android.Crashlytics.getInstance().core.log(getClass().getSimpleName());
        } catch (Exception e) {e.printStackTrace();}
    }
}
