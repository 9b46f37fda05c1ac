// Stand-in for ExoPlayer 2 (no registry serves it here).
package com.google.android.exoplayer2.extractor;

public class DefaultExtractorsFactory implements ExtractorsFactory {
}
