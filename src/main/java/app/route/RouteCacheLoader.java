/*
 * Runs once on a separate thread started by DomainRouteManager. It assigns the manager's fileStore
 * and loads the cached domain-to-IP file when it is recent enough. It re-times each cached IP and
 * puts into bestIps only those that still answer.
 */
package app.route;

import com.selvotra.utils.AwesomeUtils;

import app.filecache.DiskCache;
import app.http.WebClient;
import app.http.model.WebClientConfig;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Set;

public class RouteCacheLoader implements Runnable {
	public final DomainRouteManager master;
	
	public RouteCacheLoader(DomainRouteManager master) {
		this.master = master;
	}
	
	@Override
	public void run() {
		InputStream is = null;
		try {
			// This is where DomainRouteManager.fileStore gets its value; run relies on it for the
			// cache file.
			master.fileStore = DiskCache.getInstance(AwesomeUtils.getContext(), "route_temp_properties");
			String filename = "route_temp_properties";
			
			File cachedFile = master.fileStore.fileFor(filename);
			// 2 * 24 * 60 * 60 * 1000 = 172,800,000 ms, which still fits in an int before widening
			// to long.
			long expiredInterval = 2 * 24 * 60 * 60 * 1000; //2 days interval for connection info.
			// A missing file has lastModified 0, so the age exceeds two days and nothing is
			// loaded.
			if (System.currentTimeMillis() - cachedFile.lastModified() > expiredInterval) {
				return;
			}
			
			is = new BufferedInputStream(new FileInputStream(cachedFile));
			master.properties.load(is);
			
			WebClientConfig clientConfig = new WebClientConfig();
			clientConfig.connectTimeout = 3000;
			clientConfig.readTimeout = 3000;
			
			
			WebClient httpClient = new WebClient(clientConfig);
			
			Set<String> strings = master.properties.stringPropertyNames();
			for (String domain : strings) {
				String domainIp0 = master.properties.getProperty(domain);
				String value = master.properties.getProperty(domain);
				// Each cached IP is checked with a 3-second heartbeat before it is trusted. An IP
				// that fails or reports 0 ms is not put back into bestIps.
				long elapsedTime = master.measureLatency(httpClient, domain, value);
				if (elapsedTime > 0) {
					master.bestIps.put(domain, value);
				}
			}

		} catch (Exception e) {
			// Any failure, including a missing context or an unreadable file, is printed and ends
			// the load, leaving bestIps as it was.
			e.printStackTrace();
		} finally {
			try {
				if (is != null) {
					is.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
