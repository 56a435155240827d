// Stand-in for FailReason of the Universal Image Loader library.
package com.nostra13.universalimageloader.core.assist;

public class FailReason {
}
