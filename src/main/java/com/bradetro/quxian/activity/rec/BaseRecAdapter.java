package com.bradetro.quxian.activity.rec;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import butterknife.ButterKnife;

/**
 * RecyclerView adapter over a shared data list. Subclasses give the view type of each item, the
 * layout of each type and the holder of each type; the holder binds one item in onBind.
 * Clicks and long clicks on a row are passed to the AdapterListener with the row's position.
 */
public abstract class BaseRecAdapter<T> extends RecyclerView.Adapter<BaseRecAdapter.BaseHolder<T>> {

    /**
     * The caller's list, kept by reference: the caller changes it and then notifies.
     */
    protected List<T> mDataList;
    protected AdapterListener<T> mListener;
    protected Context mContext;
    /**
     * The adapter to notify about single row changes. It is this adapter itself.
     */
    protected RecyclerView.Adapter refreshWrapAdapter = this;

    public BaseRecAdapter(List<T> mDataList, AdapterListener<T> listener) {
        this.mDataList = mDataList;
        this.mListener = listener;
    }

    /**
     * 根据类型创建holder
     */
    protected abstract BaseHolder<T> onCreatViewHolder(View itemView, int viewType);

    /**
     * 根据类型返回布局
     */
    protected abstract int getLayoutByType(int viewType);

    /**
     * 条目类型，默认0
     */
    protected int getItemViewType(int position, T itemData) {
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        return getItemViewType(position, mDataList.get(position));
    }

    @Override
    public BaseHolder<T> onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View itemView = LayoutInflater.from(mContext).inflate(getLayoutByType(viewType), parent, false);
        final BaseHolder<T> holder = onCreatViewHolder(itemView, viewType);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (mListener != null && position != RecyclerView.NO_POSITION) {
                    mListener.onItemClick(holder, position);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int position = holder.getAdapterPosition();
                if (mListener != null && position != RecyclerView.NO_POSITION) {
                    mListener.onItemLongClick(holder, position);
                    return true;
                }
                return false;
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseHolder<T> holder, int position) {
        T itemData = mDataList.get(position);
        holder.mData = itemData;
        holder.onBind(position, itemData);
    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    /**
     * 删除一条，所有条目重新绑定，位置随之更新
     */
    public void remove(int position) {
        mDataList.remove(position);
        notifyDataSetChanged();
    }

    /**
     * 条目点击回调
     */
    public interface AdapterListener<T> {
        void onItemClick(BaseHolder<T> holder, int position);

        void onItemLongClick(BaseHolder<T> holder, int position);
    }

    /**
     * 条目holder，构造时用ButterKnife绑定控件
     */
    public abstract static class BaseHolder<T> extends RecyclerView.ViewHolder {
        protected Context mContext;
        /**
         * 当前绑定的数据
         */
        protected T mData;

        public BaseHolder(View itemView) {
            super(itemView);
            mContext = itemView.getContext();
            ButterKnife.bind(this, itemView);
        }

        /**
         * 绑定数据
         */
        protected abstract void onBind(int position, T itemData);
    }
}
