package com.mivorio.dev320192.app329858;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;

/**
 * Async task that loads a thumbnail from the content provider
 */
final class ThumbnailLoadTask extends AsyncTask<Uri, Void, Bitmap> {

	final EntryListAdapter adapter;
	
	private Uri uri;
    private final WeakReference<ImageView> imageViewRef;

	public ThumbnailLoadTask(EntryListAdapter adapter, ImageView imageView) {
		this.adapter = adapter;
		// Use a WeakReference to ensure the ImageView can be garbage 
    	// collected
        imageViewRef = new WeakReference<ImageView>(imageView);
	}

    // Decode image in background.
	@Override
	protected final Bitmap doInBackground(Uri... urls) {
		Bitmap resultBitmap = null;
		// Only the first URI is used. It is kept as the cache key for onPostExecute.
		this.uri = urls[0];
		InputStream is = null;
    	try {
            // Any exception while opening or decoding leaves the result null.
            is = adapter.context.getContentResolver().openInputStream(this.uri);
            BufferedInputStream bis = new BufferedInputStream(is, 4096);
            resultBitmap = BitmapFactory.decodeStream(bis);
            bis.close();
            is.close();
    	} catch (Exception ex) {
    		// The stream is still open when reading or decoding failed.
    		try { if (is != null) is.close(); } catch (Exception closeEx) { }
    	}

        return resultBitmap;
    }

    @Override
    protected final void onPostExecute(Bitmap bitmap) { 
		if (bitmap != null) {
			// Cached even if the view has been rebound, so later binds of this entry reuse it.
			EntryListAdapter.bitmapCache.put(uri.toString(), new SoftReference<Bitmap>(bitmap));
		}
    	if (imageViewRef != null) {
    		ImageView imageView = imageViewRef.get();
    		if (imageView != null) {
                ThumbnailLoadTask bitmapWorkerTask = (ThumbnailLoadTask) imageView.getTag();
                // Change bitmap only if this process is still associated with it
                if (this == bitmapWorkerTask) {
        			if (bitmap != null) {
        				imageView.setImageBitmap(bitmap);
        			} else {
        				// A failed load shows the default feed image.
        				imageView.setImageResource(R.drawable.rss_feed_default);
        			}
        			// Clearing the tag marks the view as having no pending load.
        			imageView.setTag(null);
                }
    		}
    	}
    }    
}
