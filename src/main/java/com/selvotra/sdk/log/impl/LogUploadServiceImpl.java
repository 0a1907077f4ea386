/*
 * Builds the log upload endpoint once, at construction, and then schedules one recurring upload
 * job per enabled log config. The constructor reads the route configs for the log service,
 * registers each host with the shared route optimization client, and puts the first config's
 * address into the configured URL template. autoUploadLogs copies the credentials, endpoint,
 * client details and per-config settings into a string map that each LogUploadJob reads back by
 * key. All jobs share one route optimization client and one thread pool.
 */
package com.selvotra.sdk.log.impl;

import android.util.Log;

import com.selvotra.sdk.auth.Credentials;
import com.selvotra.sdk.auth.CredentialsProviderChain;
import com.selvotra.sdk.log.LogConfigService;
import com.selvotra.sdk.log.LogUploadService;
import com.selvotra.sdk.log.model.LogConfig;
import com.selvotra.sdk.metadata.client.AbstractClient;
import com.selvotra.sdk.route.RouteClientFactory;
import com.selvotra.sdk.route.RouteConfClient;
import com.selvotra.sdk.route.RouteOptimizationClient;
import com.selvotra.sdk.route.model.ServiceConf;
import com.selvotra.sdk.util.PropertiesUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class LogUploadServiceImpl extends AbstractClient implements LogUploadService {

	private Credentials credentials;
	private static final String LOG_TAG = "LogUploadService";

	private LogConfigService logConfigService;

	private RouteOptimizationClient routeOptimizationClient;

	private List<ServiceConf> serviceConfList;

	private String customerLogsUrl;

	private String customerIp;

	private String deviceInfo;

	/**
	 * The pool has five threads, so with more than five enabled configs, jobs that come due
	 * together wait for a free thread.
	 */
	private ScheduledExecutorService executor = Executors.newScheduledThreadPool(5);

	public LogUploadServiceImpl(CredentialsProviderChain credentialsProvider, LogConfigService logConfigService,
			String customerIp, String deviceInfo) {
		this.credentials = credentialsProvider.getCredentials();
		this.logConfigService = logConfigService;
		this.customerLogsUrl = PropertiesUtil.getProperty("customer_logs_url");
		this.customerIp = customerIp;
		this.deviceInfo = deviceInfo;
		RouteConfClient routeConfClient = RouteClientFactory.getSdkRouteConfClient();
		this.routeOptimizationClient = RouteClientFactory.getSdkRouteOptimizationClient();
		// If this list is empty, no domain is registered and the URL keeps its ${url} placeholder
		// unchanged.
		this.serviceConfList = routeConfClient.getServiceConf("tencloud", "log-svc");
		// 添加域名
		for (ServiceConf serviceConf : serviceConfList) {
			routeOptimizationClient.addDomain(serviceConf.getHost());
		}
		// 替换customerLogsUrl
		this.customerLogsUrl = replaceServiceConfUrl(customerLogsUrl);
	}

	/**
	 * 为每个启用上报的日志配置按上报频率定时执行上报任务
	 */
	@Override
	public void autoUploadLogs() {
		List<LogConfig> logConfigs = this.logConfigService.getLogConfigs();
		for (LogConfig logConfig : logConfigs) {
			Log.i(LOG_TAG,"autoUploadLogs: logConfig=" + logConfig);
			if (!logConfig.isEnableUpload()) {
				continue;
			}
			// These keys must match the names LogUploadJob reads; a missing "fre" or
			// "uploadLogLevel" makes the job fail when it parses them.
			Map<String, String> params = new HashMap<>();
			params.put("serviceName",logConfigService.getServiceName());
			params.put("userId", logConfigService.getUserId());
			params.put("customerLogsUrl", customerLogsUrl);
			params.put("accessKeyId", credentials.getAccessKeyId());
			params.put("secretKey", credentials.getSecretKey());
			params.put("logType", logConfig.getLogType());
			params.put("uploadLogLevel", logConfig.getUploadLogLevel());
			params.put("customerIp", customerIp);
			params.put("deviceInfo", deviceInfo);
			params.put("fre", String.valueOf(logConfig.getUploadFreq()));
			LogUploadJob job = new LogUploadJob(params, routeOptimizationClient);

			// The first run comes one minute after scheduling; each later run starts uploadFreq
			// minutes after the previous one finishes, e.g. every 30 minutes for a frequency of
			// 30.
			executor.scheduleWithFixedDelay(job, 1, (long) logConfig.getUploadFreq(), TimeUnit.MINUTES);
		}
	}

	private String replaceServiceConfUrl(String customerLogsUrl) {
		for (ServiceConf serviceConf : this.serviceConfList) {
			customerLogsUrl = customerLogsUrl.replace("${url}",
					serviceConf.getProtocol() + "://" + serviceConf.getHost() + ":" + serviceConf.getPort());
			// 只取第一个
			break;
		}
		return customerLogsUrl;
	}

}
