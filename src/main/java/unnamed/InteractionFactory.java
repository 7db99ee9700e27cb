/*
 * Chooses device support by probing with reflection. It tries orientation support when the Nokia
 * orientation class exists, then gesture support when the gesture listener class exists, and
 * otherwise falls back to DefaultDeviceSupport.
 */
package unnamed;

public final class InteractionFactory {
	
	private static InteractionFactory INSTANCE = new InteractionFactory();
	
	protected InteractionFactory() {
	}
	
	public static DeviceSupport createSupport() {
		DeviceSupport support = null;
		try {
			Class.forName("com.nokia.mid.ui.orientation.Orientation");
			support = (DeviceSupport) Class.forName("unnamed.cg").newInstance();
		} catch (Exception e) {
			System.out.println("orientation not supported.");
		}
		if (support == null) {
			try {
				Class.forName("com.nokia.mid.ui.gestures.GestureListener");
				support = (DeviceSupport) Class.forName("bh").newInstance();
			} catch (Exception e) {
				System.out.println("no gestures supported.");
				support = new DefaultDeviceSupport();
			}
		}
		return support;
	}
}
