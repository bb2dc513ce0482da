/*
 * Supplies tiles for a Google Maps tile overlay by downloading each tile image with Glide and
 * re-encoding it as PNG bytes. Subclasses give only the URL for an x, y and zoom triple. getTile
 * calls loadTileBytes, which blocks on a Glide FutureTarget, and then wraps the bytes in a Tile,
 * or returns NO_TILE when loading failed. Every tile request goes through the one RequestManager
 * built in the constructor.
 */
package com.jalreren.tool.apps.weather.ui.radar;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.google.android.gms.maps.model.Tile;
import com.google.android.gms.maps.model.TileProvider;

import kotlin.jvm.internal.Intrinsics;

import java.io.ByteArrayOutputStream;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class RadarTileProvider implements TileProvider {
        @NotNull
        private final com.bumptech.glide.RequestManager glide;
        private final int height;
        private final int width;

        /**
         * Called once for each tile that getTile is asked for; its result goes straight into
         * Glide's load.
         */
        @Nullable
        public abstract String getTileUrl(int x, int y, int zoom);

        public RadarTileProvider(@Nullable Context ctx, int width, int height) {
                this.width = width;
                this.height = height;
                // Glide.with needs a Context, so a null ctx throws here, after width and height
                // are set.
                Intrinsics.checkNotNull(ctx);
                // Caches both source and decoded data on disk, keeps the memory cache on, and
                // turns off transformations, so no resize or crop is applied to the downloaded
                // image.
                com.bumptech.glide.RequestManager requestManager = Glide.with(ctx).setDefaultRequestOptions(com.bumptech.glide.request.RequestOptions.diskCacheStrategyOf(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).dontTransform().skipMemoryCache(false));
                Intrinsics.checkNotNullExpressionValue(requestManager, "with(ctx!!)\n            .setDefaultRequestOptions(\n                RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL)\n                    .dontTransform().skipMemoryCache(false)\n            )");
                this.glide = requestManager;
        }

        @Override
        @Nullable
        public Tile getTile(int x, int y, int zoom) {
                byte[] bytes = loadTileBytes(x, y, zoom);
                if (bytes != null) {
                        // The reported tile size is half the constructor's width and height: width
                        // 512 and height 512 give a 256 by 256 tile, whatever the PNG's own pixel
                        // size.
                        return new Tile(this.width / 2, this.height / 2, bytes);
                }
                return TileProvider.NO_TILE;
        }

        private final byte[] loadTileBytes(int x, int y, int z) {
                com.bumptech.glide.request.FutureTarget<Bitmap> bitmap = this.glide.asBitmap().load(getTileUrl(x, y, z)).submit();
                Intrinsics.checkNotNullExpressionValue(bitmap, "mGlide.asBitmap()\n            .load(getTileUrl(x, y, z))\n            .submit()");
                Bitmap image = null;
                try {
                        // Blocks the calling thread until Glide finishes or fails, so getTile must
                        // not run on the main thread.
                        image = bitmap.get();
                } catch (ExecutionException e) {
                        Log.w("RadarTileProvider", "Tile load failed", e);
                } catch (InterruptedException e) {
                        // Restores the interrupt flag so callers can still see it; image stays
                        // null, and the method returns null.
                        Thread.currentThread().interrupt();
                }
                if (image == null) {
                        // Releases the request on failure too, so Glide can free what it holds for
                        // it.
                        this.glide.clear(bitmap);
                        return null;
                }
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                // PNG is lossless, so compress ignores the quality value of 100.
                image.compress(Bitmap.CompressFormat.PNG, 100, stream);
                // Cleared only after compressing, because clearing may hand the bitmap back to
                // Glide for reuse.
                this.glide.clear(bitmap);
                return stream.toByteArray();
        }
}
