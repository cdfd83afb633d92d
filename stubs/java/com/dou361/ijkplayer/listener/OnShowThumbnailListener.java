// Stand-in for the ijkplayer wrapper's OnShowThumbnailListener (loads the cover image); written from the app's calls only.
package com.dou361.ijkplayer.listener;

import android.widget.ImageView;

public interface OnShowThumbnailListener {

    void onShowThumbnail(ImageView ivThumbnail);
}
