/*
 * Stand-in for a ShareSDK platform. Sharing is not rebuilt: share() sends nothing and tells the
 * listener that the share was cancelled.
 */
package cn.sharesdk.framework;

public class Platform {

	private PlatformActionListener listener;

	public void SSOSetting(boolean disable) {
	}

	public void setPlatformActionListener(PlatformActionListener listener) {
		this.listener = listener;
	}

	public void share(ShareParams params) {
		if (listener != null) {
			listener.onCancel(this, 9);
		}
	}

	public static class ShareParams {
		public void setShareType(int shareType) {
		}

		public void setText(String text) {
		}

		public void setUrl(String url) {
		}

		public void setTitle(String title) {
		}
	}
}
