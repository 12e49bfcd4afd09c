/*
 * Generic RecyclerView adapter over a caller-supplied list. Subclasses choose a layout per view
 * type and fill rows through onBind, while this class inflates rows into BaseViewHolder and
 * reports the list size. Item ids are the positions themselves, and addDataLs appends a page to
 * the same list and redraws all rows.
 */
package com.sellavel.zhugecelue.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

public abstract class BaseRVAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    private Context context;
    private List<T> list;

    public BaseRVAdapter(Context context, List<T> list) {
        this.context = context;
        this.list = list;
        // Each row keeps its holder across notifyDataSetChanged, so a row click can still set
        // texts on the holder it was given.
        setHasStableIds(true);
    }

    public abstract int getLayoutId(int viewType);

    public abstract void onBind(BaseViewHolder holder, int position);

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(LayoutInflater.from(context).inflate(getLayoutId(viewType), parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        onBind(holder, position);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so id 3 always means the fourth row whatever data it holds.
        return position;
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of throwing.
        return list == null ? 0 : list.size();
    }

    //加载更多：追加到列表后面
    public void addDataLs(List<T> data) {
        // Changes the very list passed to the constructor, so the caller's reference sees the
        // appended items too.
        list.addAll(data);
        notifyDataSetChanged();
    }
}
