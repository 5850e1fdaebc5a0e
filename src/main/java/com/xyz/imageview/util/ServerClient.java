/*
 * Wraps the app's HTTP calls to the server whose host comes from AppConfig.server. Each public
 * method creates its own DefaultHttpClient, builds a multipart POST, and shuts the client's
 * connection manager down in a finally block. It turns the reply, usually JSON, into a return
 * value, and maps failures to sentinel numbers or strings rather than throwing. fetchReviews and
 * fetchThemeList leave the network step to the private helpers requestReviewsJson and
 * requestThemeList and only parse what comes back. The static totalBytes is shared by
 * downloadTheme and uploadTheme: each resets it, then sets it to its request body's length before
 * executing.
 */
package com.xyz.imageview.util;

import android.app.ProgressDialog;
import android.os.Environment;
import android.util.Log;

import com.bririlix.charmlock.ImageFileInfo;
import com.bririlix.charmlock.ItemInfo;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.HttpVersion;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ServerClient {

	/**
	 * Posts the width, id and type, reads the whole reply into memory and returns a
	 * ByteArrayInputStream over those bytes, or null if any exception occurs. Progress goes to
	 * callback when the running byte count passes fileLength/100*step. Example: with fileLength
	 * 200000 and 1024-byte reads, the threshold grows by 2000 per step. The first read fires at
	 * 0%, and the second (2048 > 2000) fires at 1%. Below 100 bytes the integer division gives
	 * threshold 0, so every read fires.
	 */
	public static InputStream downloadTheme(int id, String localLocation,
			int imageWidth,ValueCallback callback,long fileLength) {
		// Cleared before the body is built so a previous transfer's length is not left visible
		// while this one is being prepared.
		totalBytes = 0;
		ProgressRequestBody requestBody = new ProgressRequestBody(
				new EmptyCompletionListener());

		InputStream instream = null;
		
		HttpClient httpClient = null;
		
		try {
			httpClient = new DefaultHttpClient();
			
			HttpPost request = new HttpPost(
					new URI("http://" + AppConfig.server + "/Server/download.action"));
			requestBody.addPart("imageWidth", new StringBody(String.valueOf(imageWidth)));
			requestBody.addPart("", new StringBody(String.valueOf(id)));
			requestBody.addPart("type", new StringBody(localLocation));

			// The multipart length is only complete once all parts are added, so it is read here,
			// after the last addPart and before execute.
			totalBytes = requestBody.getContentLength();
			request.setEntity(requestBody);
			HttpResponse response = httpClient.execute(request);
			InputStream content = response.getEntity().getContent();
			
			int process = 0;
			ByteArrayOutputStream outStream = new ByteArrayOutputStream();
			byte[] buf = new byte[1024];
			int step = 0;
			int len = 0;
			// Buffers the entire download, so memory use grows with the response size; step
			// advances at most once per read, so a single large read crossing several thresholds
			// produces one callback.
			while ((len = content.read(buf)) != -1) {
				outStream.write(buf, 0, len);
				outStream.flush();
				process += len;
				// report progress about once per percent of the expected length
				if(callback != null &&process > fileLength/100*step) {
					step++;
					float tFloat = (float)process/fileLength;
					callback.onValueChanged(tFloat, (int)(100*tFloat), 100);
				}
			}
			byte[] b = outStream.toByteArray();
			// Copying into a byte array lets the finally block shut the connection manager down
			// without cutting off the data handed back to the caller.
			instream = new ByteArrayInputStream(b);
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (URISyntaxException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			httpClient.getConnectionManager().shutdown();
		}

		return instream;

	}

	/**
	 * Returns the server's "mark" value from a 200 reply. The result is -8 when the status is not
	 * 200 or the body lacks a readable mark. It is -9 on a protocol error, -10 on I/O failure and
	 * -11 on a malformed URI. An unsupported encoding from URLEncoder is an IOException subclass,
	 * so it also yields -10. Only the user name is URL-encoded; password and mail are sent as
	 * given.
	 */
	public static int verifyUser(String userName, String password,
			String userMail) {
		HttpClient httpClient = new DefaultHttpClient();

		String url = "http://" + AppConfig.server + AppConfig.registerUrl;
		HttpPost httpPost = null;
		MultipartEntity mpEntity = null;
		String result = "";
		// -8 is what survives when no later branch assigns a value, i.e. a non-200 reply or a JSON
		// parse failure.
		int result_int = -8;

		httpClient.getParams().setParameter(CoreProtocolPNames.PROTOCOL_VERSION,
				HttpVersion.HTTP_1_1);
		mpEntity = new MultipartEntity();

		try {
			httpPost = new HttpPost(new URI(url));

			StringBody username_entity = new StringBody(
					URLEncoder.encode(userName, "UTF-8"));
			StringBody password_entity = new StringBody(password);
			StringBody email_entity = new StringBody(userMail);
			mpEntity.addPart("userName", username_entity);
			mpEntity.addPart("", password_entity);
			mpEntity.addPart("UserMail", email_entity);

			httpPost.setEntity(mpEntity);

			HttpResponse httpResponse = httpClient.execute(httpPost);
			if (HttpStatus.SC_OK == httpResponse.getStatusLine()
					.getStatusCode()) {
				result = EntityUtils.toString(httpResponse.getEntity());
				try {
					JSONObject jsonObj = new JSONObject(result);
					result_int = jsonObj.getInt("mark");
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		} catch (ClientProtocolException e) {
			Log.v("netout", "ClientProtocolException");
			e.printStackTrace();
			result_int = -9;
		} catch (IOException e) {
			Log.v("netout", "IOException");
			e.printStackTrace();
			result_int = -10;
		} catch (URISyntaxException e) {
			e.printStackTrace();
			result_int = -11;
		} finally {
			httpClient.getConnectionManager().shutdown();
		}
		return result_int;
	}


	/**
	 * Returns the raw response body on status 200, the plain string "-4" on any other status, and
	 * a JSON object of the form {"mark":n} with n = -5, -6 or -7 for protocol, I/O and URI
	 * failures. Callers therefore receive either the server's text or one of these locally built
	 * values.
	 */
	public static String loginUser(String userName, String password) {
		HttpClient httpClient = new DefaultHttpClient();

		String url = "http://" + AppConfig.server + "/Server/login.action";
		HttpPost httpPost = null;
		MultipartEntity mpEntity = null;
		String result = "";

		httpClient.getParams().setParameter(CoreProtocolPNames.PROTOCOL_VERSION,
				HttpVersion.HTTP_1_1);
		mpEntity = new MultipartEntity();

		try {
			httpPost = new HttpPost(new URI(url));

			StringBody username_entity = new StringBody(
					URLEncoder.encode(userName, "UTF-8"));
			StringBody password_entity = new StringBody(password);

			mpEntity.addPart("userName", username_entity);
			mpEntity.addPart("", password_entity);
			httpPost.setEntity(mpEntity);

			HttpResponse httpResponse = httpClient.execute(httpPost);
			if (HttpStatus.SC_OK == httpResponse.getStatusLine()
					.getStatusCode()) {
				result = EntityUtils.toString(httpResponse.getEntity());
			} else
				result = "-4";
		} catch (ClientProtocolException e) {
			Log.v("netout", "ClientProtocolException");
			e.printStackTrace();
			JSONObject json = new JSONObject();
			try {
				json.put("mark", -5);
			} catch (JSONException e1) {
				e1.printStackTrace();
			}

			// Returning from inside a catch still runs the finally block, so the connection
			// manager is shut down on these paths too.
			return json.toString();
		} catch (IOException e) {
			Log.v("netout", "IOException");
			e.printStackTrace();
			JSONObject json = new JSONObject();
			try {
				json.put("mark", -6);
			} catch (JSONException e1) {
				e1.printStackTrace();
			}

			return json.toString();
		} catch (URISyntaxException e) {
			e.printStackTrace();
			JSONObject json = new JSONObject();
			try {
				json.put("mark", -7);
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
			return json.toString();
		} finally {
			httpClient.getConnectionManager().shutdown();
		}
		return result;
	}

	/**
	 * Turns the reviews JSON into a list of ItemInfo. From each array element, frade becomes the
	 * index, URL-decoded context the cover and URL-decoded title the path. userName becomes the
	 * title and time the thumbnail. When useUpload is set, the top-level mark and endId are stored
	 * on the first item as mode and count. A JSONException partway through keeps the items already
	 * added, so a partial list can be returned.
	 */
	public static ArrayList fetchReviews(int infoId, boolean useUpload,
			int startId) {
		String result_str = requestReviewsJson(infoId, useUpload, startId);
		ArrayList Items = new ArrayList();
		// requestReviewsJson yields an empty string on failure; that fails JSONObject parsing, the
		// exception is caught, and the list stays empty.
		if (result_str != null) {
			try {
				JSONObject jsonObj = new JSONObject(result_str);
				JSONArray jsonArr = new JSONArray(jsonObj.getString(""));
				for (int i = 0; i < jsonArr.length(); i++) {
					ItemInfo tmpInfo = new ItemInfo();
					JSONObject tmpObj = (JSONObject) jsonArr.get(i);
					tmpInfo.setIndex(tmpObj
							.getInt("frade"));
					String temString = tmpObj
							.getString("title");
					// If decoding fails, cover or path may be left unset, but the item is still
					// added to the list.
					try {
						tmpInfo.setCover(URLDecoder.decode(
								tmpObj.getString("context"),
								"UTF-8"));

						tmpInfo.setPath(URLDecoder.decode(temString, "UTF-8"));
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
					tmpInfo.setTitle(tmpObj
							.getString("userName"));
					tmpInfo.setThumbnail(tmpObj
							.getString("time"));
					Items.add(tmpInfo);
				}

				if (useUpload) {
					int temInsert = jsonObj.getInt("mark");
					int tEnd_id = jsonObj
							.getInt("endId");
					// Mode and count ride on the first element only, so callers must read paging
					// data from index 0 and get none when the list is empty.
					if (Items.size() > 0) {
						((ItemInfo) Items.get(0)).setMode(temInsert);
						((ItemInfo) Items.get(0)).setCount(tEnd_id);
					}

				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		// An empty list is replaced with null, so callers see null, never an empty list, for both
		// "no reviews" and any failure.
		switch (Items.size()) {
		case 0:
			Items = null;
			break;
		default:
			break;
		}

		return Items;
	}

	/**
	 * Fetches the per-rating counts, total number and average score for one item. It returns null
	 * if the request failed or the status was not 200. Parsing runs in the finally block after the
	 * reply has been read. ScoreCounts is created before parsing, so a missing key returns an
	 * object filled only up to the field that failed.
	 */
	public static ScoreCounts fetchInfoScores(int fileId) {

		HttpClient httpClient = new DefaultHttpClient();

		String url = "http://" + AppConfig.server + "/Server/listnum.action";
		HttpPost httpPost = null;
		MultipartEntity mpEntity = null;
		String result = null;
		ScoreCounts mScoreCounts = null;

		httpClient.getParams().setParameter(CoreProtocolPNames.PROTOCOL_VERSION,
				HttpVersion.HTTP_1_1);
		mpEntity = new MultipartEntity();

		try {
			httpPost = new HttpPost(new URI(url));

			StringBody fileIdEntity = new StringBody(String.valueOf(fileId));

			mpEntity.addPart("infoId", fileIdEntity);

			httpPost.setEntity(mpEntity);

			HttpResponse httpResponse = httpClient.execute(httpPost);
			if (HttpStatus.SC_OK == httpResponse.getStatusLine()
					.getStatusCode()) {
				result = EntityUtils.toString(httpResponse.getEntity());
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (URISyntaxException e) {
			e.printStackTrace();
		} finally {
			if (result != null) {
				try {
					mScoreCounts = new ScoreCounts();
					JSONObject jsonObj = new JSONObject(result);
					mScoreCounts.setFiveValue(jsonObj
							.getInt("fiveValue"));

					mScoreCounts.setFourValue(jsonObj
							.getInt("fourValue"));

					mScoreCounts.setThreeValue(jsonObj
							.getInt("threeValue"));

					mScoreCounts.setTwoValue(jsonObj
							.getInt("twoValue"));


					mScoreCounts.setOneValue(jsonObj
							.getInt("oneValue"));


					mScoreCounts.setNum(jsonObj.getInt("num"));

		
					// The JSON double is narrowed to float to match setInfoScore.
					float tmp_score = (float) jsonObj.getDouble(
							"infoScore");
					mScoreCounts.setInfoScore(tmp_score);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			httpClient.getConnectionManager().shutdown();
		}
		return mScoreCounts;
	}

	/**
	 * Fetches one item's details into an ImageFileInfo. mark goes to height, infoDownloadNum to
	 * width, URL-decoded infoSynopsis to fileName, infoTime to filePath, infoDatSize to size and
	 * owner to checksum. It returns null when no 200 reply was read. As with fetchInfoScores, a
	 * parse failure partway leaves a partly filled object rather than null.
	 */
	public static ImageFileInfo fetchInfoDetail(int fileId) {

		HttpClient httpClient = new DefaultHttpClient();

		String url = "http://" + AppConfig.server + "/Server/listScore.action";
		HttpPost httpPost = null;
		MultipartEntity mpEntity = null;
		String result = null;
		ImageFileInfo mInfo = null;

		httpClient.getParams().setParameter(CoreProtocolPNames.PROTOCOL_VERSION,
				HttpVersion.HTTP_1_1);
		mpEntity = new MultipartEntity();

		try {
			httpPost = new HttpPost(new URI(url));

			StringBody fileIdEntity = new StringBody(String.valueOf(fileId));

			mpEntity.addPart("", fileIdEntity);

			httpPost.setEntity(mpEntity);

			HttpResponse httpResponse = httpClient.execute(httpPost);
			if (HttpStatus.SC_OK == httpResponse.getStatusLine()
					.getStatusCode()) {
				result = EntityUtils.toString(httpResponse.getEntity());
				System.out.println("" + result);
			} else
				result = null;
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (URISyntaxException e) {
			e.printStackTrace();
		} finally {
			if (result != null) {
				try {
					mInfo = new ImageFileInfo();
					JSONObject jsonObj = new JSONObject(result);
					mInfo.setHeight(jsonObj
							.getInt("mark"));

					mInfo.setWidth(jsonObj
							.getInt("infoDownloadNum"));

					String temString = jsonObj
							.getString("infoSynopsis");
					mInfo.setFileName(URLDecoder.decode(temString, "UTF-8"));

					mInfo.setFilePath(jsonObj
							.getString("infoTime"));

					long tmp_long = jsonObj
							.getLong("infoDatSize");
					mInfo.setSize(tmp_long);
					
					mInfo.setChecksum(jsonObj.getString("owner"));
				} catch (JSONException e) {
					e.printStackTrace();
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}
			httpClient.getConnectionManager().shutdown();
		}
		return mInfo;
	}

	/**
	 * Chooses the endpoint by useUpload and sends startId only in that case. It returns the raw
	 * body on status 200, and an empty string on any other status or exception, because result
	 * starts as "" and no catch overwrites it.
	 */
	private static String requestReviewsJson(int fileId, boolean useUpload,
			int startId) {
		HttpClient httpClient = new DefaultHttpClient();

		String url = useUpload ? "http://" + AppConfig.server + "/Server/listReview.action"
				: "http://" + AppConfig.server + "/Server/listReview1.action";
		HttpPost httpPost = null;
		MultipartEntity mpEntity = null;
		String result = "";

		httpClient.getParams().setParameter(CoreProtocolPNames.PROTOCOL_VERSION,
				HttpVersion.HTTP_1_1);
		mpEntity = new MultipartEntity();

		try {
			httpPost = new HttpPost(new URI(url));

			StringBody fileIdEntity = new StringBody(String.valueOf(fileId));

			mpEntity.addPart("infoId", fileIdEntity);
			if (useUpload) {
				StringBody startIdEntity = new StringBody(String
						.valueOf(startId));
				mpEntity.addPart("startId", startIdEntity);
			}
			httpPost.setEntity(mpEntity);

			HttpResponse httpResponse = httpClient.execute(httpPost);
			if (HttpStatus.SC_OK == httpResponse.getStatusLine()
					.getStatusCode()) {
				result = EntityUtils.toString(httpResponse.getEntity());
				System.out.println("" + result);
			} else
				result = "";
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (URISyntaxException e) {
			e.printStackTrace();
		} finally {
			httpClient.getConnectionManager().shutdown();
		}
		return result;
	}

	/**
	 * Ensures a DOWNLOADTHEME folder exists on external storage (mkdir creates only that last
	 * level), then fetches and parses the theme list. The returned map holds "myDownload", an
	 * ImageTemplate with content, mark and endId; "downloadList", a list of ImageTemplate with id
	 * and title; and "status". Status is 0 after a full parse and 4 when no result string came
	 * back.
	 */
	public static HashMap fetchThemeList(String cookieId, int startId,
			String psType, String sqType) {
		HashMap arrArrayList = new HashMap();
		ArrayList mArrayList = new ArrayList<ImageTemplate>();
		File sFile = new File(Environment.getExternalStorageDirectory()
				+ File.separator + "DOWNLOADTHEME");
		if (!sFile.exists())
			sFile.mkdir();

		String result_str = requestThemeList(cookieId, startId, psType, sqType);
		if (result_str != null) {
			try {
				System.out.println("" + result_str);
				JSONObject jsonObj = new JSONObject(result_str);

				int temInsert = jsonObj.getInt("mark");
				int tEnd_id = jsonObj.getInt("endId");
				String tmString = jsonObj
						.getString("");
				ImageTemplate mTemplate = new ImageTemplate();
				mTemplate.setContent(tmString);
				mTemplate.setMark(temInsert);
				mTemplate.setEndId(tEnd_id);
				arrArrayList.put("myDownload", mTemplate);
				JSONArray jsonArr = new JSONArray(jsonObj
						.getString(""));
				for (int i = 0; i < jsonArr.length(); i++) {
					ImageTemplate mTemplate1 = new ImageTemplate();
					JSONObject tmpObj = (JSONObject) jsonArr.get(i);
					mTemplate1.setId(tmpObj
							.getInt(""));
					mTemplate1
							.setTitle(tmpObj.getString("title"));
					mArrayList.add(mTemplate1);
				}
				arrArrayList.put("downloadList", mArrayList);
				arrArrayList.put("status", 0);
			} catch (JSONException e) {
				e.printStackTrace();
				try {
					int status = Integer.valueOf(result_str);
					arrArrayList.put("status", status);
				} catch (NumberFormatException ex) {
					ex.printStackTrace();
					// Non-numeric text is split by length: under 10 characters gives status 5,
					// anything longer (for example an HTML error page) gives 6.
					if (result_str.length() < 10) {
						arrArrayList
								.put("status",
										5);
					} else {
						arrArrayList
								.put("status",
										6);
					}
				}

			}
		}

		else {
			arrArrayList.put("status",
					4);
		}
		return arrArrayList;
	}

	/**
	 * Posts the list query with a 10 s connect timeout and a 20 s socket timeout, the only method
	 * here that sets timeouts. The body is returned whatever the status, so fetchThemeList
	 * classifies error pages itself. Protocol, I/O and URI failures become "1", "2" and "3". A
	 * null sqType is sent as an empty sort value, and the tag part is added only for a non-empty
	 * psType.
	 */
	private static String requestThemeList(String cookieId, int startId,
			String psType, String sqType) {
		HttpClient httpClient = null;
		String url = "http://" + AppConfig.server + "/Server/getThemes.action";
		HttpPost httpPost = null;
		MultipartEntity mpEntity = null;
		String result = "";

		try {
			BasicHttpParams httpParameters = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(httpParameters, 10000);
			HttpConnectionParams.setSoTimeout(httpParameters, 20000);

			httpClient = new DefaultHttpClient(httpParameters);

			httpPost = new HttpPost(new URI(url));
			mpEntity = new MultipartEntity();

			StringBody startIdEntity = new StringBody(String.valueOf(startId));
			mpEntity.addPart("startId", startIdEntity);
			StringBody sortTypeEntity = new StringBody((sqType == null) ? ""
					: sqType);
			mpEntity.addPart("whatSort", sortTypeEntity);
			StringBody downloadedIDAsStringEntity = new StringBody(cookieId);
			mpEntity.addPart("downloadedIDAsString", downloadedIDAsStringEntity);
			StringBody isPrivateEntity = new StringBody(String.valueOf(false));
			mpEntity.addPart("isPrivate", isPrivateEntity);
			if (psType != null && psType.length() > 0) {
				StringBody pubTypeEntity = new StringBody(
						URLEncoder.encode(psType, "UTF-8"));
				mpEntity.addPart("tag", pubTypeEntity);
			}

			httpPost.setEntity(mpEntity);

			HttpResponse httpResponse = httpClient.execute(httpPost);
			if (HttpStatus.SC_OK == httpResponse.getStatusLine()
					.getStatusCode()) {
				result = EntityUtils.toString(httpResponse.getEntity());
			} else {
				result = EntityUtils.toString(httpResponse.getEntity());
			}

		}

		catch (ClientProtocolException e) {
			e.printStackTrace();
			result = "1";
		} catch (java.io.IOException e) {
			e.printStackTrace();
			result = "2";

		} catch (URISyntaxException e) {
			e.printStackTrace();
			result = "3";
		} finally {
			httpClient.getConnectionManager().shutdown();
		}
		return result;
	}

	/**
	 * One static field for every call and thread: downloadTheme and uploadTheme both reset it and
	 * then store their request length, so whichever call ran last determines its value.
	 */
	static long totalBytes = 0;

	/**
	 * Uploads four URL-encoded text fields and two files, reporting send progress to dialog
	 * through DialogProgressListener. It returns the server's value parsed as an int. It returns
	 * -1 when the status is not 200, on any exception, or when the final text is not a number. If
	 * the 200 reply is not valid JSON, the raw body is parsed instead, so a bare numeric body is
	 * still returned.
	 */
	public static int uploadTheme(String name, String version,
			String platform, String Synopsis, File datFile,
			File jpgFile, ProgressDialog dialog) {
		String result = "-1";

		totalBytes = 0;

		int loc = -1;
		HttpClient httpClient = new DefaultHttpClient();

		String url = "http://" + AppConfig.server + "/Server/upload.action";
		HttpPost httpPost = null;
		ProgressRequestBody mpEntity1 = null;
		httpClient.getParams().setParameter(CoreProtocolPNames.PROTOCOL_VERSION,
				HttpVersion.HTTP_1_1);
		mpEntity1 = new ProgressRequestBody(
				new DialogProgressListener(dialog));
		try {
			httpPost = new HttpPost(new URI(url));

			StringBody userNameEntity = new StringBody(URLEncoder.encode(name,
					"UTF-8"));
			StringBody titleEntity = new StringBody(URLEncoder.encode(version,
					"UTF-8"));
			StringBody context1Entity = new StringBody(URLEncoder.encode(
					platform, "UTF-8"));
			StringBody SynopsisEntity = new StringBody(URLEncoder.encode(
					Synopsis, "UTF-8"));

			FileBody colorEntity = new FileBody(datFile);
			FileBody pcolorEntity = new FileBody(jpgFile);
			mpEntity1.addPart("userName", userNameEntity);
			mpEntity1.addPart("title", titleEntity);
			mpEntity1.addPart("tags", context1Entity);
			mpEntity1.addPart("synopsis", SynopsisEntity);
			mpEntity1.addPart("jpgLocation", colorEntity);
			mpEntity1.addPart("datLocation", pcolorEntity);
			StringBody isprivateEntity = new StringBody(String.valueOf(false));
			mpEntity1.addPart("isPrivate", isprivateEntity);
			// Read after every part is added, including isPrivate, so the stored length covers the
			// whole body.
			totalBytes = mpEntity1.getContentLength();
			httpPost.setEntity(mpEntity1);

			HttpResponse httpResponse = httpClient.execute(httpPost);
			if (HttpStatus.SC_OK == httpResponse.getStatusLine()
					.getStatusCode()) {
				result = EntityUtils.toString(httpResponse.getEntity());
				try {
					JSONObject jsonObj = new JSONObject(result);
					result = jsonObj.getString("");

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
			result = "-1";
		} catch (java.io.IOException e) {
			e.printStackTrace();
			result = "-1";
		} catch (URISyntaxException e) {
			e.printStackTrace();
			result = "-1";
		} finally {
			httpClient.getConnectionManager().shutdown();
			// Parsing in finally means it also runs after a caught exception, where result has
			// been set to "-1" and yields -1.
			try {
				loc = Integer.parseInt(result);
			} catch (NumberFormatException e) {
				e.printStackTrace();
				loc = -1;
			}
		}

		return loc;
	}

	/**
	 * Sends a feedback entry. mName goes in the title part, mTitle in context and mIdea in
	 * contcatWay. It returns the reply's mark as an int, or -1 on a non-200 status, an exception
	 * or an unparsable value. A non-JSON but numeric 200 body is returned as that number.
	 */
	public static int submitIdea(String mName, String mTitle, String mIdea) {
		String result = "-1";
		HttpClient httpClient = new DefaultHttpClient();

		String url = "http://" + AppConfig.server + "/Server/ideaAdd.action";
		HttpPost httpPost = null;
		MultipartEntity mpEntity = null;
		httpClient.getParams().setParameter(CoreProtocolPNames.PROTOCOL_VERSION,
				HttpVersion.HTTP_1_1);
		mpEntity = new MultipartEntity();
		try {
			httpPost = new HttpPost(new URI(url));

			StringBody userNameEntity = new StringBody(URLEncoder.encode("",
					"UTF-8"));
			StringBody titleEntity = new StringBody(URLEncoder.encode(mName,
					"UTF-8"));
			StringBody symposisEntity = new StringBody(URLEncoder.encode(mTitle,
					"UTF-8"));
			StringBody ideaEntity = new StringBody(URLEncoder.encode(mIdea,
					"UTF-8"));
			mpEntity.addPart("userName", userNameEntity);
			mpEntity.addPart("title", titleEntity);
			mpEntity.addPart("context", symposisEntity);
			mpEntity.addPart("contcatWay", ideaEntity);
			httpPost.setEntity(mpEntity);
			HttpResponse httpResponse = httpClient.execute(httpPost);
			if (HttpStatus.SC_OK == httpResponse.getStatusLine()
					.getStatusCode()) {
				result = EntityUtils.toString(httpResponse.getEntity());
				try {
					JSONObject jsonObj = new JSONObject(result);
					result = jsonObj.getInt("mark") + "";
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
			result = "-1";
		} catch (java.io.IOException e) {
			e.printStackTrace();
			result = "-1";
		} catch (URISyntaxException e) {
			e.printStackTrace();
			result = "-1";
		} finally {
			httpClient.getConnectionManager().shutdown();
		}
		// Parsing happens after the try so that every path, including the "-1" defaults, goes
		// through the same string-to-int step.
		int ret;
		try {
			ret = Integer.parseInt(result);
		} catch (NumberFormatException e) {
			e.printStackTrace();
			ret = -1;
		}
		return ret;
	}

	/**
	 * Posts one review and returns the reply's "mark" as a string. It returns "-1" for a non-200
	 * status, any exception, or a body that is not JSON with a mark. Each early return inside the
	 * try or catch still runs the finally shutdown.
	 */
	public static String submitReview(String username, int fileId, String title,
			int index, String review) {
		String result = "-1";

		HttpClient httpClient = new DefaultHttpClient();

		String url = "http://" + AppConfig.server + "/Server/readd.action";
		HttpPost httpPost = null;
		MultipartEntity mpEntity = null;

		httpClient.getParams().setParameter(CoreProtocolPNames.PROTOCOL_VERSION,
				HttpVersion.HTTP_1_1);
		mpEntity = new MultipartEntity();
		try {
			httpPost = new HttpPost(new URI(url));

			StringBody userNameEntity = new StringBody(URLEncoder.encode(
					username, "UTF-8"));
			StringBody fIdEntity = new StringBody(String.valueOf(fileId));
			StringBody titleEntity = new StringBody(URLEncoder.encode(title,
					"UTF-8"));
			StringBody indexEntity = new StringBody(String.valueOf(index));

			StringBody contextEntity = new StringBody(URLEncoder.encode(review,
					"UTF-8"));

			mpEntity.addPart("userName", userNameEntity);
			mpEntity.addPart("infoId", fIdEntity);
			mpEntity.addPart("title", titleEntity);
			// The rating is sent under frade, the same key fetchReviews reads back into each
			// item's index.
			mpEntity.addPart("frade", indexEntity);
			mpEntity.addPart("context", contextEntity);

			httpPost.setEntity(mpEntity);

			HttpResponse httpResponse = httpClient.execute(httpPost);
			if (HttpStatus.SC_OK == httpResponse.getStatusLine()
					.getStatusCode()) {
				result = EntityUtils.toString(httpResponse.getEntity());
			} else {
				return result;
			}
		} catch (ClientProtocolException e) {
			Log.v("netout", "ClientProtocolException");
			e.printStackTrace();
			return result;
		} catch (IOException e) {
			Log.v("netout", "IOException");
			e.printStackTrace();
			return result;
		} catch (URISyntaxException e) {
			e.printStackTrace();
			return result;
		} finally {
			httpClient.getConnectionManager().shutdown();
		}

		// JSON parsing can follow the shutdown because EntityUtils.toString has already copied the
		// whole body into result.
		try {
			JSONObject jsonObj = new JSONObject(result);
			result = jsonObj.getString("mark");

		} catch (JSONException e) {
			e.printStackTrace();
			result = "-1";
		}

		return result;
	}
}
