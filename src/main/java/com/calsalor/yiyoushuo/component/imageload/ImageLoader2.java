/*
 * Loads images through an ImageRequestManager obtained from GlideHelper for a Context, Fragment or
 * Activity, chosen by which static with() overload is called. display() builds one RequestOptions
 * from an ImageBuilder and sends the image straight into an ImageView. load() instead sends an
 * ImageOptionsBuilder's OssImageRequest into a SimpleTarget made by createTarget. That target
 * turns Glide's target callbacks into ImageLoadListener calls carrying the builder's URL. Each
 * with() call makes a fresh instance, so the only state is the request manager held from
 * construction.
 */
package com.calsalor.yiyoushuo.component.imageload;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

public class ImageLoader2 {

    /**
     * Set once by whichever constructor ran and used by both display and load; no method replaces
     * it.
     */
    private ImageRequestManager requestManager;

    private ImageLoader2(Context context) {
        requestManager = GlideHelper.getRetriever(context);
    }

    private ImageLoader2(Fragment fragment) {
        requestManager = GlideHelper.with(fragment);
    }

    private ImageLoader2(Activity activity) {
        requestManager = GlideHelper.with(activity);
    }

    public static ImageLoader2 with(Context context) {
        return new ImageLoader2(context);
    }

    public static ImageLoader2 with(Fragment fragment) {
        return new ImageLoader2(fragment);
    }

    public static ImageLoader2 with(Activity activity) {
        return new ImageLoader2(activity);
    }


    /**
     * 加载图片
     *
     * @param imageBuilder 图片数据
     */
    public void display(ImageBuilder imageBuilder, ImageView imageView) {
        // One options object serves both branches, so the placeholder, error drawable, disk
        // cache strategy and transformations come from imageBuilder either way.
        RequestOptions options = new RequestOptions().placeholder(imageBuilder.getPlaceholder()).error(
                imageBuilder.getErrorDrawable()).diskCacheStrategy(imageBuilder.getDiskCacheStrategy())
                .transforms(imageBuilder.buildTransformations());

        // Resource images load from getResource(), the server's pictures the OssImageRequest from
        // buildRequest() (sized to the view), and everything else, a file say, from getUrl().
        if (imageBuilder.isResource()) {
            // into(ImageView) makes Glide size the load to the view and cancel any earlier request
            // on the same view.
            requestManager
                    .load(imageBuilder.getResource())
                    .apply(options)
                    .into(imageView);
        } else {
            requestManager
                    .load(imageBuilder.isRemote() ? imageBuilder.buildRequest() : imageBuilder.getUrl())
                    .apply(options)
                    .into(imageView);
        }
    }

    /**
     * 加载图片
     */
    public void load(ImageOptionsBuilder ossOriginUrl, ImageLoadListener listener) {
        // Unlike display(), no transformations are applied to the image handed to the listener.
        RequestOptions options = new RequestOptions().dontTransform();
        OssImageRequest model = ossOriginUrl.buildRequest();
        Target info;
        // The source type picks which createTarget slot gets getSourceId(): type 2 fills arcDp and
        // type 3 fills cornerDp. The other slot, or both for any other type, gets
        // Integer.MIN_VALUE. Example: type 3 with sourceId 12 gives createTarget(url,
        // Integer.MIN_VALUE, 12, listener).
        if (ossOriginUrl.getSourceType() == 2) {
            info = createTarget(ossOriginUrl.getUrl(), ossOriginUrl.getSourceId(), Integer.MIN_VALUE, listener);
        } else if (ossOriginUrl.getSourceType() == 3) {
            info = createTarget(ossOriginUrl.getUrl(), Integer.MIN_VALUE, ossOriginUrl.getSourceId(), listener);
        } else {
            info = createTarget(ossOriginUrl.getUrl(), Integer.MIN_VALUE, Integer.MIN_VALUE, listener);
        }

        // The request loads the OssImageRequest from buildRequest(), while the listener is told
        // getUrl(). The two values can differ.
        requestManager.load(model).apply(options).into(info);
    }


    /**
     * 创建把加载过程转给监听的Target
     */
    private Target createTarget(final String imageUrl, int arcDp, int cornerDp, final ImageLoadListener listener) {
        // Each callback checks listener for null first, so a null listener lets the load run with
        // no reports.
        return new SimpleTarget() {
            @Override
            public void onLoadStarted(@Nullable Drawable placeholder) {
                if (listener != null) {
                    listener.onLoadStart();
                }
            }

            // onStop() and onDestroy() report only onLoadFinished, with no success or failure.
            @Override
            public void onStop() {
                // These are page lifecycle callbacks, so a listener can receive onLoadFinished
                // again after a success or failure has already ended with it.
                if (listener != null) {
                    listener.onLoadFinished();
                }
            }

            @Override
            public void onDestroy() {
                if (listener != null) {
                    listener.onLoadFinished();
                }
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                if (listener != null) {
                    // The exception argument is null here, since this Glide callback receives only
                    // the error drawable.
                    listener.onLoadFailed(imageUrl, null);
                    listener.onLoadFinished();
                }
            }

            @Override
            public void onResourceReady(Object resource,
                          Transition transition) {
                if (listener != null) {
                    // requestManager.load returns a Drawable builder, so the resource arrives as a
                    // Drawable. A Drawable that is neither a BitmapDrawable nor a GifDrawable
                    // produces no onLoadSuccess and no onLoadFinished.
                    if (resource instanceof BitmapDrawable) {
                        Bitmap bitmap = ((BitmapDrawable) resource).getBitmap();
                        listener.onLoadSuccess(imageUrl, bitmap);
                        listener.onLoadFinished();
                    } else if (resource instanceof GifDrawable) {
                        // For a GifDrawable, the Bitmap passed to the listener is its first frame.
                        Bitmap bitmap = ((GifDrawable) resource).getFirstFrame();
                        listener.onLoadSuccess(imageUrl, bitmap);
                        listener.onLoadFinished();
                    }
                }
            }
        };
    }
}
