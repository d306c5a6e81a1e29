/*
 * Glide instantiates this class by name and forwards its option and component hooks to one
 * Module_Svg. It also supplies the factory that builds every RequestManager. Excluded modules are
 * empty, and manifest parsing follows Module_Svg's answer.
 */
package com.bumptech.glide;

import android.content.Context;

import app.svg.SvgRequestManager;

import com.bumptech.glide.manager.RequestManagerRetriever;
import com.dordevo.SVG.Module_Svg;

import java.util.Collections;
import java.util.Set;

/**
 * Written by hand in place of the class Glide's annotation processor generates: Glide looks it
 * up by this name, applies the app's Module_Svg through it, and builds every RequestManager with
 * the factory below, so the app's requests run through SvgRequestManager.
 */
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final Module_Svg appGlideModule;

    public GeneratedAppGlideModuleImpl(Context context) {
        appGlideModule = new Module_Svg();
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // Options and components both come from the single Module_Svg created in the constructor.
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }

    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        // An empty set excludes no library modules.
        return Collections.emptySet();
    }

    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        // SvgRequestManager's constructor must take the parameters of RequestManagerFactory.build
        // for this method reference to compile.
        return SvgRequestManager::new;
    }
}
