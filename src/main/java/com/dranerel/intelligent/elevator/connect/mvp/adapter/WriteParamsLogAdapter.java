/*
 * Lists ParamsBean records as rows of offset, origin, edited value, operation date and eleContact,
 * and opens a centered dialog with those five values when a row is tapped. The list comes from
 * setParamsBeanList. Each bind stores the row's adapter position as the item view's tag, and the
 * click handler reads that tag back to find the record. The dialog therefore shows the list entry
 * at click time. Row inflation and the dialog both use the Activity given to the constructor.
 */
package com.dranerel.intelligent.elevator.connect.mvp.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dranerel.intelligent.elevator.connect.R;
import com.dranerel.intelligent.elevator.connect.mvp.bean.ParamsBean;

import java.util.ArrayList;
import java.util.List;

public class WriteParamsLogAdapter extends RecyclerView.Adapter<WriteParamsLogAdapter.VH> {

    private static final String TAG = "WriteParamsLogAdapter";
    /**
     * Starts empty, so the adapter reports no rows until a list is supplied.
     */
    private List<ParamsBean> paramsBeanList = new ArrayList<>();

    private Activity activity;

    /**
     * Leaves activity null; onCreateViewHolder and showDialog both inflate from it, so rows and
     * dialogs need the Activity constructor.
     */
    public WriteParamsLogAdapter(){}
    public WriteParamsLogAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Holds the caller's list by reference and returns this, so the call can be chained after
     * construction.
     */
    public WriteParamsLogAdapter setParamsBeanList(List<ParamsBean> list) {
        this.paramsBeanList = list;
        return this;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
       return new VH(LayoutInflater.from(activity).inflate(R.layout.recycle_writeparamslog, parent, false));
    }

    @Override
    public void onBindViewHolder(VH holder, int i) {

        // Reads the position from the holder, not the parameter; this one index keys the log line,
        // the tag and every field set below.
        final int position = holder.getAdapterPosition();
        Log.d(TAG, "bindView: "+position+","+paramsBeanList.get(position).getOffset());
        holder.itemView.setTag(position);
        holder.tOffset.setText(paramsBeanList.get(position).getOffset());
        holder.tOrigin.setText(paramsBeanList.get(position).getOrigin());
        holder.tEdited.setText(paramsBeanList.get(position).getEdited());
        holder.tOperationDate.setText(paramsBeanList.get(position).getOperationDate());
        holder.tEleContact.setText(paramsBeanList.get(position).getEleContact());
        // The handler reads the tag set above rather than capturing position, so a recycled view
        // resolves to the row it was last bound to.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialog(paramsBeanList.get((Integer)view.getTag()).getOffset(),paramsBeanList.get((Integer)view.getTag()).getOrigin()
                ,paramsBeanList.get((Integer)view.getTag()).getEdited(),paramsBeanList.get((Integer)view.getTag()).getOperationDate(),paramsBeanList.get((Integer)view.getTag()).getEleContact());
            }
        });
    }

    /**
     * Builds a new Dialog in the dialog style on each call, fills its five TextViews from the
     * arguments and centers its window. Touching outside the dialog or pressing back cancels it.
     */
    public void showDialog(String offset,String origin,String edited,String operationDate,String eleContact){
        Dialog mDialog = new Dialog(activity, R.style.dialog);
        View mRootView = LayoutInflater.from(activity).inflate(R.layout.dialog_writeparamslog, null);
        mDialog.setContentView(mRootView);
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(true);

        Window window = mDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        TextView showOffset = (TextView) mRootView.findViewById(R.id.show_offset);
        TextView showOrigin = (TextView) mRootView.findViewById(R.id.show_origin);
        TextView showEdited = (TextView) mRootView.findViewById(R.id.show_edited);
        TextView showOperationDate = (TextView) mRootView.findViewById(R.id.show_operation_date);
        TextView showEleContact = (TextView) mRootView.findViewById(R.id.show_elecontact);
        showOffset.setText(offset);
        showOrigin.setText(origin);
        showEdited.setText(edited);
        showOperationDate.setText(operationDate);
        showEleContact.setText(eleContact);
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        mDialog.dismiss();
        mDialog.show();
    }


    @Override
    public int getItemCount() {
        return paramsBeanList.size();
    }

    /**
     * Looks up the five row TextViews once per inflated view, so binding only sets text and the
     * click handler.
     */
    public class VH extends RecyclerView.ViewHolder {

        private TextView tOffset;
        private TextView tOrigin;
        private TextView tEdited;
        private TextView tOperationDate;
        private TextView tEleContact;

        public VH(View itemView) {
            super(itemView);
            tOffset = itemView.findViewById(R.id.tv_offset);
            tOrigin = itemView.findViewById(R.id.tv_origin);
            tEdited = itemView.findViewById(R.id.tv_edited);
            tOperationDate = itemView.findViewById(R.id.tv_operation_date);
            tEleContact = itemView.findViewById(R.id.tv_ele_contact);
        }
    }

}
