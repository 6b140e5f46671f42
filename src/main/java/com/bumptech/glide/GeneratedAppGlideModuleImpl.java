package com.bumptech.glide;

import android.content.Context;
import android.support.annotation.NonNull;

import com.calsalor.yiyoushuo.component.imageload.CustomGlideModule;

import java.util.Collections;
import java.util.Set;

/**
 * The class that Glide's annotation processor generates for the app's AppGlideModule
 * (CustomGlideModule), written in the same form since this build runs no annotation processor.
 * Glide looks it up by name on first use, applies the module's options and components, and takes
 * its request manager factory, so Glide.with(...) hands out ImageRequestManager.
 */
@SuppressWarnings("deprecation")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
  private final CustomGlideModule appGlideModule;

  GeneratedAppGlideModuleImpl() {
    appGlideModule = new CustomGlideModule();
  }

  @Override
  public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
    appGlideModule.applyOptions(context, builder);
  }

  @Override
  public void registerComponents(@NonNull Context context, @NonNull Glide glide,
      @NonNull Registry registry) {
    appGlideModule.registerComponents(context, glide, registry);
  }

  @Override
  public boolean isManifestParsingEnabled() {
    return appGlideModule.isManifestParsingEnabled();
  }

  @Override
  @NonNull
  public Set<Class<?>> getExcludedModuleClasses() {
    return Collections.emptySet();
  }

  @Override
  @NonNull
  GeneratedRequestManagerFactory getRequestManagerFactory() {
    return new GeneratedRequestManagerFactory();
  }
}
