package com.bradetro.quxian.activity.rec;

/**
 * AdapterListener that does nothing; callers override only the callbacks they need.
 */
public class AdapterListenerImp<T> implements BaseRecAdapter.AdapterListener<T> {

    @Override
    public void onItemClick(BaseRecAdapter.BaseHolder<T> holder, int position) {

    }

    @Override
    public void onItemLongClick(BaseRecAdapter.BaseHolder<T> holder, int position) {

    }
}
