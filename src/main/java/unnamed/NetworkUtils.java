package unnamed;

import java.net.InetAddress;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public final class NetworkUtils
{
	// How long a host that resolved counts as known reachable.
	private static final long REACHABLE_MILLIS = 60 * 1000;
	private static final Map<String, Long> reachableUntil = new HashMap<>();

	/** Whether the ACCESS_NETWORK_STATE check has run in this process. */
	public static boolean permissionChecked = false;
	/** The result of that check. */
	public static boolean hasNetworkStatePermission = false;

	/**
	 * True when the URL's host is known to be reachable: it resolved within the last minute, now
	 * or at an earlier call.
	 */
	public static synchronized boolean isKnownReachable(String url)
	{
		try {
			String host = new URL(url).getHost();
			Long until = reachableUntil.get(host);
			long now = System.currentTimeMillis();
			// A host resolved within the last minute skips the lookup.
			if(until != null && until > now)
				return true;
			// Throws when the host does not resolve. The catch then returns false, and only
			// successes are cached.
			InetAddress.getByName(host);
			reachableUntil.put(host, now + REACHABLE_MILLIS);
			return true;
		}
		catch(Exception e) {
			return false;
		}
	}
}
