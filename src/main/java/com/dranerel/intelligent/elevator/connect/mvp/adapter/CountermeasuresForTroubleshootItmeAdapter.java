/*
 * Renders each ControlHistoryBean as a controlrealtime_itme_itme row showing its fault explanation
 * and solution, plus a collapsible attachment section. When the bean has file relations, the row
 * shows a more control and fills a nested RecyclerView with an AttachmentAdapter, keeping the
 * attachment block hidden until the more text is tapped. Without file relations the whole section
 * is hidden. The expanded state lives only in the views, not in the bean, so any rebind collapses
 * the section again.
 */
package com.dranerel.intelligent.elevator.connect.mvp.adapter;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dranerel.intelligent.elevator.connect.R;
import com.dranerel.intelligent.elevator.connect.mvp.bean.ControlHistoryBean;
import com.dranerel.intelligent.elevator.connect.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class CountermeasuresForTroubleshootItmeAdapter extends RecyclerView.Adapter<CountermeasuresForTroubleshootItmeAdapter.VH> {

    private List<ControlHistoryBean> controlHistoryBeans = new ArrayList<>();
    private Activity activity;

    public CountermeasuresForTroubleshootItmeAdapter(Activity activity) {
        this.activity = activity;

    }

    public void setControlHistoryBeans(List<ControlHistoryBean> controlHistoryBeans) {
        this.controlHistoryBeans = controlHistoryBeans;
    }


    @Override
    public VH onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itme = LayoutInflater.from(activity).inflate(R.layout.controlrealtime_itme_itme,viewGroup,false);
        return new VH(itme);
    }


    @Override
    public void onBindViewHolder(final VH vh, int i) {
        // Concatenating with "" turns a null explanation into the four-letter text null before
        // nullToEmptyString receives it; the solution on the next line goes through the same step.
        vh.tv5.setText(StringUtil.nullToEmptyString("" + controlHistoryBeans.get(i).getFaultExplain()));
        vh.tv6.setText(StringUtil.nullToEmptyString("" + controlHistoryBeans.get(i).getFaultSolution()));
        // Both a null list and an empty list count as having no attachments.
        if (controlHistoryBeans.get(i).getFileRelations() != null && controlHistoryBeans.get(i).getFileRelations().size() > 0) {
            vh.llMore.setVisibility(View.VISIBLE);
            // Made visible again because a recycled holder may still have it hidden from an
            // earlier tap.
            vh.tvMore.setVisibility(View.VISIBLE);
            // Collapsed on every bind, so a recycled row never opens already expanded.
            vh.llAttachments.setVisibility(View.GONE);
            vh.rvAttachments.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
            AttachmentAdapter adapter = new AttachmentAdapter(activity);
            adapter.setAttachmentFileBeans(controlHistoryBeans.get(i).getFileRelations());
            vh.rvAttachments.setAdapter(adapter);
        } else {
            vh.llMore.setVisibility(View.GONE);
            // Also reset here so expansion left over in a recycled holder does not show for a bean
            // without attachments.
            vh.llAttachments.setVisibility(View.GONE);
        }
        // Show the attachment list and hide the "more" button once tapped
        vh.tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vh.llAttachments.setVisibility(View.VISIBLE);
                v.setVisibility(View.GONE);

            }
        });
    }

    @Override
    public int getItemCount() {
        return controlHistoryBeans.size();
    }

    public class VH extends RecyclerView.ViewHolder {
        TextView tv5, tv6;
        LinearLayout llMore;
        LinearLayout llAttachments;
        TextView tvMore;
        RecyclerView rvAttachments;

        public VH(View itemView) {
            super(itemView);
            tv5 = (TextView) itemView.findViewById(R.id.tv5);
            tv6 = (TextView) itemView.findViewById(R.id.tv6);
            llMore = (LinearLayout) itemView.findViewById(R.id.ll_more_at_controlitem);
            llAttachments = (LinearLayout) itemView.findViewById(R.id.ll_attachments_at_controlitem);
            tvMore = (TextView) itemView.findViewById(R.id.tv_more_at_attachments);
            rvAttachments = (RecyclerView) itemView.findViewById(R.id.rv_attachments);
        }
    }


}
