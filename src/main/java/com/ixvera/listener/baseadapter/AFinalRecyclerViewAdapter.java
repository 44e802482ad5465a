/*
 * Base RecyclerView adapter over a list of items. Subclasses create and bind their own holders
 * through two abstract hooks. The list can be replaced or extended, and each change triggers a
 * full data-set refresh. An optional click listener is stored for subclasses to call.
 */
package com.ixvera.listener.baseadapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter over a list it keeps by reference: refreshList takes the caller's list itself, so a
 * caller that edits its list and refreshes again sees its edits.
 */
public abstract class AFinalRecyclerViewAdapter<T> extends RecyclerView.Adapter<BaseRecyclerViewHolder> {
    protected Context m_Context;
    protected Activity m_Activity;
    protected LayoutInflater m_Inflater;
    protected OnItemClickListener<T> mOnItemClickListener;
    /**
     * Starts empty, so the item count is 0 until the first refresh or append.
     */
    private List<T> m_List = new ArrayList<>();

    public AFinalRecyclerViewAdapter(Context context) {
        m_Context = context;
        // The context must be an Activity, or this cast throws ClassCastException.
        m_Activity = (Activity) context;
        m_Inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return onCreateCustomerViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseRecyclerViewHolder holder, int position) {
        onBindCustomerViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return m_List.size();
    }

    protected abstract BaseRecyclerViewHolder onCreateCustomerViewHolder(ViewGroup parent, int viewType);

    protected abstract void onBindCustomerViewHolder(BaseRecyclerViewHolder holder, int position);

    public T getItem(int position) {
        // A position outside 0 to size-1 throws IndexOutOfBoundsException.
        return m_List.get(position);
    }

    public List<T> getList() {
        return m_List;
    }

    public void refreshList(List<T> list) {
        // Null becomes a new empty list, so the count drops to 0 and later appends have a list to
        // grow.
        m_List = list == null ? new ArrayList<>() : list;
        notifyDataSetChanged();
    }

    public void appendToList(List<T> list) {
        if (list != null) {
            // Items go into the held list, which may be the caller's own list from refreshList, so
            // that list grows too.
            m_List.addAll(list);
        }
        // Notifies even when nothing was added, so a null argument still redraws every row.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        // May be null; subclasses call it only after it is set.
        mOnItemClickListener = listener;
    }

    public interface OnItemClickListener<T> {
        void onItemClick(View view, int position, T t);

        void onItemLongClick(View view, int position, T t);
    }
}
