/*
 * Shows PrintingBoardBean entries as a name line and a delete control, and passes taps on each to
 * a listener the caller supplies. The list comes in through the constructor and is read directly
 * when binding. The name view is tagged with the row position and the delete view with the bean's
 * id, so the two handlers receive different kinds of key.
 */
package com.dranerel.intelligent.elevator.connect.mvp.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dranerel.intelligent.elevator.connect.R;
import com.dranerel.intelligent.elevator.connect.mvp.bean.PrintingBoardBean;

import java.util.ArrayList;
import java.util.List;

public class PrintingBoardAdapter extends RecyclerView.Adapter<PrintingBoardAdapter.VH> {
    private List<PrintingBoardBean> printingBoardBeans=new ArrayList<>();
    private Activity activity;
    /**
     * Holds the most recently inflated row; each onCreateViewHolder call overwrites it.
     */
    private View inflate;

    /**
     * Keeps the caller's list reference, so later changes to that list show up once the adapter is
     * notified.
     */
    public PrintingBoardAdapter(List<PrintingBoardBean> printingBoardBeans, Activity activity) {
        this.printingBoardBeans = printingBoardBeans;
        this.activity = activity;
    }

    private View.OnClickListener onDeleteClickListener;

    public void setOnDeleteClickListener(View.OnClickListener onDeleteClickListener) {
        this.onDeleteClickListener = onDeleteClickListener;
    }

    private View.OnClickListener onNameClickListener;

    public void setOnNameClickListener(View.OnClickListener onNameClickListener) {
        this.onNameClickListener = onNameClickListener;
    }

    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflates with the activity context instead of the parent's context.
        inflate = LayoutInflater.from(activity).inflate(R.layout.printingboard_itme, viewGroup, false);
        return new VH(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull VH vh, int i) {



        // When the original value is non-null and non-empty it is appended in brackets. For
        // example, "A1" with original "B2" shows "A1 (B2)"; otherwise only "A1" is shown.
        if (printingBoardBeans.get(i).getOriginalSmecnoEleno()!=null
                && !printingBoardBeans.get(i).getOriginalSmecnoEleno().equals("")){
            vh.tv_codeName.setText(printingBoardBeans.get(i).getSmecnoEleno()+" ("+printingBoardBeans.get(i).getOriginalSmecnoEleno()+")");
        }else {
            vh.tv_codeName.setText(printingBoardBeans.get(i).getSmecnoEleno());

        }
        // The position tag lets onNameClickListener find the tapped row.
        vh.tv_codeName.setTag(i);
        vh.tv_codeName.setOnClickListener(onNameClickListener);
        vh.tv_delete.setOnClickListener(onDeleteClickListener);
        // Tags with the bean's id, not its position, so the delete handler receives the record's
        // id.
        vh.tv_delete.setTag(printingBoardBeans.get(i).getId());

    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of failing.
        return printingBoardBeans != null ? printingBoardBeans.size() : 0;
    }


    public class VH extends RecyclerView.ViewHolder {
        TextView tv_codeName;
        TextView tv_delete;

        public VH(@NonNull View itemView) {
            super(itemView);
            tv_codeName=itemView.findViewById(R.id.tv_codeName);
            tv_delete=itemView.findViewById(R.id.tv_delete);
        }
    }

}
