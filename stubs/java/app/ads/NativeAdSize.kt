// Stand-in for the native ad sizes of the ad network (no ads are shown in this build).
package app.ads

enum class NativeAdSize { Small }
