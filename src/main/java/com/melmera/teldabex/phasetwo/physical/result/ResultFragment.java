/*
 * Base class for the physical-test result screens. onCreateView wraps the subclass's getLayout
 * view in a shared frame with a hidden share button. onActivityCreated then calls postData, which
 * reads getMinValue, getMaxValue and getPhysicalType and records them through
 * PhysicalDataRegistry. When a login token is stored, postData also saves the values remotely
 * through DataSaver while a progress dialog is shown. The outcome comes back through onResultDone
 * or onResultError, which subclasses may override, and a host activity that implements
 * OnInteractionListener receives URIs from onButtonPressed.
 */
package com.melmera.teldabex.phasetwo.physical.result;

import android.app.Activity;
import android.app.ProgressDialog;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.h.a.model.PhysicalResult;
import com.teldabex.app.libbusiness.data.preferencce.SharePreference;
import com.melmera.teldabex.R;
import com.melmera.teldabex.phasetwo.physical.common.PhysicalDataRegistry;
import com.melmera.teldabex.phasetwo.physical.result.save.DataSaver;

import java.util.List;

public abstract class ResultFragment extends Fragment
{

    /**
     * This is null when the activity does not implement OnInteractionListener, and again after
     * onDetach.
     */
    private OnInteractionListener mListener;

    /**
     * Kept so that onDestroy can close a dialog that is still open when the fragment goes away.
     */
    private ProgressDialog mProgressDialog;

    public abstract ShareData getShareData();
    
    protected abstract int getPhysicalType();
    
    protected abstract View getLayout(LayoutInflater inflater, ViewGroup container);
    
    /**
     * Both values default to 0, and subclasses override getMaxValue to supply their measured value
     * or category code.
     */
    public float getMinValue()
    {
        return 0;
    }
    
    public float getMaxValue()
    {
        return 0;
    }
    
    /**
     * 提交结果成功后的回调
     * @param todayResult
     * @param responsePhysicalResults
     */
    public void onResultDone(PhysicalResult todayResult, List<PhysicalResult> responsePhysicalResults)
    {
        
    }
    
    /**
     * 提交结果失败
     * @param errorMessage
     */
    public void onResultError(String errorMessage)
    {
        // The callback can arrive after the fragment has left its activity, and then there is no
        // context for the toast.
        if (getActivity() != null)
            Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_SHORT).show();
        
    }
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        
        // This runs after onCreateView, so the subclass view and its arguments are ready before
        // the values are read.
        postData();
    }
    
    /**
     * 提交测试数据
     */
    private void postData()
    {
        final float minValue = getMinValue();
        final float maxValue = getMaxValue();
        final int physicalType = getPhysicalType();
        
        //更新本地
        PhysicalDataRegistry.updateData(String.valueOf(physicalType), minValue, maxValue);
        
        // The remote save is tried only when a token is stored; without one, the registry update
        // above is the only record.
        if (!TextUtils.isEmpty(SharePreference.getTokenString(getActivity())))
        {
            // The callbacks close this local reference, while mProgressDialog holds the same
            // dialog for onDestroy. Whichever runs second finds the dialog no longer showing.
            final ProgressDialog progressDialog = showNOTitleProgressDialog("提交数据中...");
            mProgressDialog = progressDialog;
            
            
            DataSaver.saveToday(getActivity(), minValue, maxValue, physicalType, new DataSaver.SaveCallback()
            {
                @Override
                public void onSaved(PhysicalResult physicalResults,
                        List<PhysicalResult> responsePhysicalResults)
                {
                    // The subclass hook runs before the dialog is dismissed.
                    onResultDone(physicalResults, responsePhysicalResults);
                    dismissProgressDialog(progressDialog);
                }
    
                @Override
                public void onFailed(String message)
                {
                    onResultError(message);
                    dismissProgressDialog(progressDialog);
                }
            });
        }
    }
    
    /**
     * 取消对话框
     * 
     * @param dialog
     */
    protected void dismissProgressDialog(ProgressDialog dialog)
    {
        // It checks for null and for isShowing, so the callbacks and onDestroy can both call it on
        // the same dialog.
        if (dialog != null && dialog.isShowing())
        {
            dialog.dismiss();
        }
    }
    
    /**
     * 不带标题的进度对话框
     * 
     * @param msg
     */
    protected ProgressDialog showNOTitleProgressDialog(String msg)
    {
        // The dialog is indeterminate and cancelable. No cancel listener is set, so cancelling it
        // does not stop the DataSaver call.
        return ProgressDialog.show(getActivity(), null, msg, true, true);
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy()
    {
        dismissProgressDialog(mProgressDialog);
        mProgressDialog = null;
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.layout_physical_examine_result, null);
        ViewGroup layout_content = (ViewGroup) view.findViewById(R.id.ll_result_container);
        
        // The subclass view is inserted at index 0, ahead of any children the shared container
        // already has; a null view leaves the container unchanged.
        View resultView = getLayout(inflater, container);
        if (resultView != null)
            layout_content.addView(resultView, 0);
        
        TextView tvShare = (TextView) view.findViewById(R.id.tv_share);
        tvShare.setVisibility(View.GONE);
        tvShare.setClickable(true);
        tvShare.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
            }
        });

        return view;
    }

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        try
        {
            // A failed cast is swallowed, which leaves mListener null so that onButtonPressed does
            // nothing.
            mListener = (OnInteractionListener) activity;
        }
        catch (ClassCastException e)
        {
        }
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
        mListener = null;
    }

    public void onButtonPressed(Uri uri)
    {
        if (mListener != null)
        {
            mListener.onInteraction(uri);
        }
    }

    public static interface OnInteractionListener
    {
        public void onInteraction(Uri uri);
    }

    /**
     * Holds the share text, and imageUrl may be null, as every shown subclass passes it.
     */
    public static class ShareData
    {
        public String title;
        public String content;
        public String imageUrl;

        public ShareData(String title, String content, String imageUrl)
        {
            this.title = title;
            this.content = content;
            this.imageUrl = imageUrl;
        }
    }
}
