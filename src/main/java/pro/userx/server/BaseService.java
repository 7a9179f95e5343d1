/*
 * Base for background workers that talk to the server over HTTPS. The constructor builds two TLS
 * contexts, each from a certificate store bundled as a raw resource, then initializes the
 * preferences and API URL singletons. Subclasses pass one context to configureConnection before
 * sending a request. When a context could not be built it stays null, and connections then use the
 * platform's default socket factory.
 */
package pro.userx.server;

import android.content.Context;
import android.util.Log;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.security.KeyStore;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

import app.time.Clock;

import pro.userx.ApiUrls;
import pro.userx.R;

import app.recorder.UserXLog;
import app.recorder.UserXPrefs;

public abstract class BaseService extends Worker {
	public SSLContext cloudSslContext;
	public SSLContext consoleSslContext;

	private void initCloudSsl() {
		InputStream caInput = null;
		// Once the clock passes this fixed epoch-millisecond cutoff, no custom context is built,
		// so cloudSslContext stays null and configureConnection uses the default factory.
		if (Clock.now() > 1639180800000L)
			return;
		try {
			try {
				caInput = getApplicationContext().getResources().openRawResource(R.raw.api_cloud);
				//Create a KeyStore containing our trusted CAs
				String keyStoreType = KeyStore.getDefaultType();
				KeyStore keyStore = KeyStore.getInstance(keyStoreType);
				// The raw resource must be in the platform's default keystore format; otherwise
				// load throws before the context field is assigned, and the field stays null.
				keyStore.load(caInput, null);
				//Create a TrustManager that trusts the CAs in our KeyStore
				String tmfAlgorithm = TrustManagerFactory.getDefaultAlgorithm();
				TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(tmfAlgorithm);
				trustManagerFactory.init(keyStore);
				//Create an SSLContext that uses our TrustManager
				cloudSslContext = SSLContext.getInstance("TLS");
				// Null key managers and a null random source mean no client certificate and the
				// default SecureRandom.
				cloudSslContext.init(null, trustManagerFactory.getTrustManagers(), null);
			} catch (Exception e) {
				Log.e("BaseService", "Unable to init api_cloud ssl", e);
			}
		} finally {
			// The finally block releases the resource stream whether or not setup failed; a
			// failure to close is only printed.
			if (caInput != null) {
				try {
					caInput.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	private void initConsoleSsl() {
		InputStream caInput = null;
		if (Clock.now() > 1639180800000L)
			return;
		try {
			try {
				caInput = getApplicationContext().getResources().openRawResource(R.raw.api_console);
				//Create a KeyStore containing our trusted CAs
				String keyStoreType = KeyStore.getDefaultType();
				KeyStore keyStore = KeyStore.getInstance(keyStoreType);
				keyStore.load(caInput, null);
				//Create a TrustManager that trusts the CAs in our KeyStore
				String tmfAlgorithm = TrustManagerFactory.getDefaultAlgorithm();
				TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(tmfAlgorithm);
				trustManagerFactory.init(keyStore);
				//Create an SSLContext that uses our TrustManager
				consoleSslContext = SSLContext.getInstance("TLS");
				consoleSslContext.init(null, trustManagerFactory.getTrustManagers(), null);
			} catch (Exception e) {
				Log.e("BaseService", "Unable to init api_console ssl", e);
			}
		} finally {
			if (caInput != null) {
				try {
					caInput.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Both contexts are built before the singletons are initialized; setup errors inside them are
	 * logged rather than thrown.
	 */
	public BaseService(Context context, WorkerParameters workerParams) {
		super(context, workerParams);
		initConsoleSsl();
		initCloudSsl();
		UserXPrefs.init(getApplicationContext());
		ApiUrls.init(getApplicationContext());
	}

	/**
	 * Only HTTPS connections are changed; a plain HTTP connection just logs a warning. A null
	 * context selects HttpsURLConnection's default socket factory.
	 */
	public void configureConnection(HttpURLConnection conn, SSLContext sslContext) {
		if (conn instanceof HttpsURLConnection) {
			SSLSocketFactory sslSocketFactory;
			HttpsURLConnection httpsConn = (HttpsURLConnection) conn;
			if (sslContext == null) {
				UserXLog.logWarning("BaseService", "SSLContext is null! Using default SSL socket factory!");
				// Fall back to the platform's certificate and hostname checks
				sslSocketFactory = HttpsURLConnection.getDefaultSSLSocketFactory();
			} else {
				UserXLog.logWarning("BaseService", "Initialized secured SSL socket factory");
				sslSocketFactory = sslContext.getSocketFactory();
			}
			httpsConn.setSSLSocketFactory(sslSocketFactory);
		} else UserXLog.logWarning("BaseService", "Using http connection!");
	}
}
