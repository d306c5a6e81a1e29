/*
 * Registers two Glide components so an InputStream can end as a PictureDrawable: SvgStreamDecoder
 * maps the stream to an androidsvg SVG, appended under the bucket "legacy_append", and
 * SvgDrawableTranscoder maps that SVG to the drawable.
 */
package com.dordevo.SVG;

import android.content.Context;
import android.graphics.drawable.PictureDrawable;

import app.svg.SvgDrawableTranscoder;
import app.svg.SvgStreamDecoder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.module.AppGlideModule;
import com.caverock.androidsvg.SVG;

import java.io.InputStream;

public class Module_Svg extends AppGlideModule {

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        registry.register(SVG.class, PictureDrawable.class, new SvgDrawableTranscoder());
        registry.append("legacy_append",
                InputStream.class,
                SVG.class,
                new SvgStreamDecoder());
    }
}
