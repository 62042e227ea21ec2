// Stand-in for ML Kit's DownloadConditions: the stand-in downloads at once, so no condition is kept.
package com.google.mlkit.common.model;

public class DownloadConditions {

	public static class Builder {
		public DownloadConditions build() {
			return new DownloadConditions();
		}
	}
}
