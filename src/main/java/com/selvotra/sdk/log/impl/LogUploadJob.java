package com.selvotra.sdk.log.impl;

import com.alibaba.fastjson.JSON;
import com.selvotra.sdk.log.LogFactory;
import com.selvotra.sdk.log.model.LogUpload;
import com.selvotra.sdk.log.utils.FileLogUtils;
import com.selvotra.sdk.metadata.client.AbstractClient;
import com.selvotra.sdk.route.RouteOptimizationClient;
import com.selvotra.sdk.util.DateUtil;
import com.selvotra.sdk.util.TokenUtil;
import com.selvotra.sdk.web.WebClient;
import com.selvotra.sdk.web.constants.HttpMethod;
import com.selvotra.sdk.web.model.Request;
import com.selvotra.sdk.web.model.WebClientConfig;
import com.selvotra.utils.AwesomeUtils;
import com.selvotra.utils.cache.XCache;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URI;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Properties;

import org.apache.commons.codec.binary.StringUtils;

/**
 * Scheduled job for one log type. It uploads that type's files whose level is at least the
 * configured one and whose day ended more than fre minutes ago. It skips files not newer than the date
 * recorded under this job's key in the properties cache.
 */
public class LogUploadJob extends AbstractClient implements Runnable {

	private static final String TAG="LogUploadJob";

	private static final String LOG_ROUTE_NAME = "log_temp_properties";

	private Map<String, String> jobDataMap;

	private String customerLogsUrl;

	private String accessKeyId;

	private String secretKey;

	private String logType;

	private String customerIp;

	private String deviceInfo;

	private RouteOptimizationClient routeOptimizationClient;

	private Properties logCache = new Properties();
	private XCache mXCache;

	public LogUploadJob(Map<String, String> jobDataMap, RouteOptimizationClient routeOptimizationClient) {
		this.jobDataMap = jobDataMap;
		this.routeOptimizationClient = routeOptimizationClient;
	}

	@Override
	public void run() {
		String logPath = FileLogUtils.getLogDirPath();
		if (logPath == null || logPath.length() == 0) {
			return;
		}

		accessKeyId = jobDataMap.get("accessKeyId");
		secretKey = jobDataMap.get("secretKey");
		customerLogsUrl = jobDataMap.get("customerLogsUrl");
		logType = jobDataMap.get("logType");
		customerIp = jobDataMap.get("customerIp");
		deviceInfo = jobDataMap.get("deviceInfo");
		int fre = Integer.parseInt(jobDataMap.get("fre"));
		String uploadLogLevel = jobDataMap.get("uploadLogLevel");
		LogFactory.Level uploadLevel = LogFactory.Level.valueOf(uploadLogLevel.toUpperCase());
		String serviceName = jobDataMap.get("serviceName");
		String userId = jobDataMap.get("userId");
		// One marker per service, user and log type, e.g. "svc.u1.app.lastUploadFile", so jobs for
		// different types keep separate progress.
		String logCacheKey = serviceName + "." + userId + "." + logType + ".lastUploadFile";

		Date updateLastUploadDate = null;
		Date failedDate = null;

		BufferedInputStream in = null;
		try {
			XCache cache = XCache.get(AwesomeUtils.getApp(), LOG_ROUTE_NAME);
			mXCache =cache;
			File cacheFile = cache.getCacheFile(LOG_ROUTE_NAME);
			synchronized (LogUploadJob.class) {
				in = new BufferedInputStream(new FileInputStream(cacheFile));
				logCache.load(in);
			}
			Iterator<String> iterator = logCache.stringPropertyNames().iterator() ;
			while (iterator.hasNext()) {
				String key = iterator.next();
				String value = logCache.getProperty(key);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (in != null){
				try{
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

		}

		// With no stored marker, every eligible file in the directory is uploaded.
		String lastUploadFile = logCache.getProperty(logCacheKey);
		Date lastUploadDate = null;
		if (lastUploadFile != null && lastUploadFile.length() > 0) {
			lastUploadDate = DateUtil.getDate(lastUploadFile);
		}
		File logDir = new File(logPath);
		// listFiles returns null when the directory is missing or unreadable; requireNonNull then
		// throws and ends this run.
		for (File file : Objects.requireNonNull(logDir.listFiles())) {

			// A name must split on "-" into exactly five parts: type, level, then three date parts
			// joined back below.
			String[] split = file.getName().split("-");
			if (split.length != 5) {
				continue;
			}

			if (!StringUtils.equals(split[0], logType.toUpperCase())) {
				continue;
			}

			// valueOf is case-sensitive and throws on an unknown name, which ends the whole run,
			// not just this file.
			LogFactory.Level fileLevel = LogFactory.Level.valueOf(split[1]);

			if (fileLevel.getValue() < uploadLevel.getValue()) {
				continue;
			}
			String fileDateStr = split[2] + "-" + split[3] + "-" + split[4];

			// DateUtil reads "yyyy-MM-dd HH:mm:ss", so the file's day is read as its midnight.
			Date fileDate = DateUtil.getDate(fileDateStr + " 00:00:00");
			// Files are held until fre minutes after their day ends, e.g. fre=30 waits 1,800,000 ms
			// past the next midnight. The product is int, so fre above 35791 overflows.
			if ((System.currentTimeMillis() - fileDate.getTime()) <= 24L * 60 * 60 * 1000 + fre * 60 * 1000) {
				continue;
			}
			// Only strictly newer dates pass; a file dated equal to the marker is never uploaded
			// again.
			if(lastUploadDate != null && !fileDate.after(lastUploadDate)) {
				continue;
			}


			// A file not fully read or sent keeps the marker before its day, so a later run sends it
			// again.
			if (!uploadLogFile(file)) {
				if (failedDate == null || failedDate.after(fileDate)) {
					failedDate = fileDate;
				}
				continue;
			}

			// Every file sent in full advances the marker to the latest date seen.
			if (updateLastUploadDate == null || updateLastUploadDate.before(fileDate)) {
				updateLastUploadDate = fileDate;
			}
		}

		// The marker stops just before the day of the earliest file not fully sent.
		if (failedDate != null && updateLastUploadDate != null && !updateLastUploadDate.before(failedDate)) {
			updateLastUploadDate = new Date(failedDate.getTime() - 1);
		}
		if (updateLastUploadDate != null) {
			// The cache is written only when at least one file was uploaded in this run.
			synchronized (LogUploadJob.class) {
				updateLogCache(logCacheKey, updateLastUploadDate);
			}
		}
	}

	private void updateLogCache(String logCacheKey, Date date) {
		BufferedInputStream in = null;
		FileOutputStream out = null;
		try {
			File cacheFile = mXCache.getCacheFile(LOG_ROUTE_NAME);
			// Clearing and then reloading the file keeps markers that other jobs stored there.
			logCache.clear();
			if (cacheFile.exists()) {
				in = new BufferedInputStream(new FileInputStream(cacheFile));
				try {
					logCache.load(in);
				} finally {
					in.close();
				}
			}
			out = new FileOutputStream(cacheFile);
			logCache.setProperty(logCacheKey, DateUtil.format(date));
			logCache.store(out, "Cache log time.");
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if(out!=null){
				try {
					out.flush();
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			// Runs even if the write failed, reloading whatever the file now holds.
			try {
				File cacheFile = mXCache.getCacheFile(LOG_ROUTE_NAME);
				in = new BufferedInputStream(new FileInputStream(cacheFile));
				logCache.load(in);
				Iterator<String> iterator = logCache.stringPropertyNames().iterator() ;
				while (iterator.hasNext()) {
					String key = iterator.next();
					String value = logCache.getProperty(key);
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (in != null) {
					try {
						in.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

	/**
	 * A line starts with "<LEVEL> timestamp" separated by single spaces. A line without a numeric
	 * timestamp, such as a stack-trace line, goes with the timestamp and level of the line before
	 * it. Returns false when the file could not be read or a batch could not be sent.
	 */
	private boolean uploadLogFile(File file) {
		BufferedReader logBr = null;
		try {
			logBr = new BufferedReader(new InputStreamReader(new FileInputStream(file)));
			List<LogUpload> logUploadList = new ArrayList<>();
			// Lines go out in batches of 200, e.g. 450 lines give batches of 200, 200 and 50.
			int perSend = 200;
			String message = null;
			long timestamp = 0;
			String level = null;
			while ((message = logBr.readLine()) != null) {
				String[] split = message.split(" ");
				if (split.length > 1 && split[0].startsWith("<") && split[1].matches("\\d+")) {
					timestamp = Long.parseLong(split[1]);
					level = split[0].replace("<", "").replace(">", "");
				}
				LogUpload upload = new LogUpload();
				upload.setType(logType);
				upload.setTimestamp(timestamp);
				upload.setLevel(level);
				upload.setMessage(message);
				upload.setCustomerIp(customerIp);
				upload.setDeviceInfo(deviceInfo);
				logUploadList.add(upload);
				perSend--;
				if (perSend == 0) {
					uploadLogs(logUploadList);
					logUploadList.clear();
					perSend = 200;
				}
			}
			if (logUploadList.size() > 0) {
				uploadLogs(logUploadList);
			}
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally {
			if (logBr != null){
				try {
					logBr.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * A token is fetched for every batch. The thread, module, class and method fields are never
	 * set in this class.
	 */
	private void uploadLogs(List<LogUpload> logUploadList) {
		String token = TokenUtil.getToken(accessKeyId, secretKey);
		Map<String, Object> jsonMap = new HashMap<>();
		Map<String, Object> body = new HashMap<>();
		body.put("app_id", accessKeyId);
		List<Map<String, Object>> logGroupMap = new ArrayList<>();
		for (LogUpload log : logUploadList) {
			Map<String, Object> logMap = new HashMap<>();
			logMap.put("timestamp", log.getTimestamp());
			logMap.put("type", log.getType());
			logMap.put("level", log.getLevel());
			logMap.put("message", log.getMessage());
			Map<String, String> clientInfo = new HashMap<>();
			clientInfo.put("customer_ip", log.getCustomerIp());
			clientInfo.put("device_info", log.getDeviceInfo());
			logMap.put("client_info", clientInfo);
			Map<String, String> context = new HashMap<>();
			context.put("thread_name", log.getThreadName());
			context.put("module_name", log.getModuleName());
			context.put("class_name", log.getClassName());
			context.put("method_name", log.getMethodName());
			logMap.put("context", context);
			logGroupMap.add(logMap);
		}
		body.put("logs", logGroupMap);
		jsonMap.put("body", body);

		// The token is appended with "?", so customerLogsUrl must carry no query string of its
		// own.
		URI dataUrl = URI.create(customerLogsUrl + "?token=" + token);
		// getBytes uses the platform default charset.
		Request request = new Request(HttpMethod.POST, dataUrl, null, new ByteArrayInputStream(JSON.toJSONString(jsonMap).getBytes()));

		WebClientConfig webClientConfig = new WebClientConfig();

		WebClient webClient = new WebClient(webClientConfig);
		executeRequest(webClient, request, routeOptimizationClient);
	}
}
