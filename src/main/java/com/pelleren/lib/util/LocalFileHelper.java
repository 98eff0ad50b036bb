/*
 * Stores app data on the device. A saved PostData is written to external storage as an object
 * stream, with its bitmap first as a separate object of PNG bytes, and deserialize reads that same
 * layout back. Short text caches live as key.txt files under the Catches folder of
 * LibConst.ANDROID_DATA_PATH, and the save, read, age and clear methods all build the same path
 * from the key. The other helpers delete files, search a folder tree by extension and empty the
 * PostAsync folders. Most methods catch their own exceptions and return null, an empty string or
 * zero instead of throwing.
 */
package com.pelleren.lib.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.pelleren.lib.LibConst;
import com.pelleren.beerlao.PostData;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.io.Serializable;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class LocalFileHelper {
	/**
	 * The two parts are joined with no separator, so inputPath must end with one, as in
	 * "/sdcard/dir/" plus "a.txt". Whether the delete succeeded is not reported.
	 */
	public static void deleteFile(String inputPath, String inputFile) throws FileNotFoundException {
		try {
			(new File(inputPath + inputFile)).delete();
		} catch (Exception e) {
			LogUtil.LogE("tag", e.getMessage());
			LogUtil.LogI("", "");
		}
	}
	
	/**
	 * Returns the result of File.delete, or false if that call throws.
	 */
	public static boolean deleteFile(File file){
		boolean response = false;
		try {
			response = file.delete();
		} catch (Exception e) {
			LogUtil.LogE("tag", e.getMessage());
			response = false;
		}
		return response;
	}
	
	/**
	 * Walks the tree depth first and appends each matching file to the caller's listFiles, which
	 * is not cleared first. The match is a case-sensitive suffix test, so ".png" finds "a.png" but
	 * not "a.PNG". Directories themselves are never added.
	 */
	public static void findAllFilesWithExtension(File dir, String extension, List<File> listFiles) {
		File[] children = dir.listFiles();
		// listFiles gives null when dir is not a directory or cannot be read, which ends this
		// branch of the walk.
		if (children == null) {
			return;
		}
		List<File> listChildren = Arrays.asList(children);
		for (File child : listChildren) {
			if (child.isDirectory()) {
				findAllFilesWithExtension(child, extension, listFiles);
			} else {
				if (child.getName().endsWith(extension)) {
					listFiles.add(child);
				}
			}
		}
	}
	
	/**
	 * Reads the layout that serialize writes. Returns null if the file is missing, holds a class
	 * outside the allowed list or breaks mid-read.
	 */
	public static PostData deserialize(File pFile) {
		PostData deserializedObject = null;

		try {
			FileInputStream fileIn = new FileInputStream(pFile.toString());
			ObjectInputStream in;
			try {
				// Only the classes that serialize writes are read back
				in = new ObjectInputStream(fileIn) {
					@Override
					protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
						// A class outside this list fails with InvalidClassException before the
						// stream loads it. That error reaches the catch below and the method
						// returns null.
						if (!Arrays.asList(PostData.class.getName(), BitmapDataObject.class.getName(), File.class.getName(), byte[].class.getName()).contains(desc.getName()))
							throw new InvalidClassException(desc.getName(), "not part of a saved post");
						return super.resolveClass(desc);
					}
				};
			} catch (IOException e) {
				// The stream header is read in the constructor, so a bad or empty file fails here.
				// The file stream is closed before the error goes on to the outer catch.
				fileIn.close();
				throw e;
			}

			try {
				// The bitmap object is only present when the serialized data had an image
				Object firstObject = in.readObject();
				if (firstObject instanceof BitmapDataObject) {
					BitmapDataObject bitmapDataObject = (BitmapDataObject) firstObject;

					// The PNG bytes are decoded back into a Bitmap, which is attached once the
					// PostData that follows has been read.
					Bitmap image = BitmapFactory.decodeByteArray(bitmapDataObject.imageByteArray, 0, bitmapDataObject.imageByteArray.length);

					deserializedObject = (PostData) in.readObject();

					deserializedObject.gBitmapImage = image;
				} else {
					deserializedObject = (PostData) firstObject;
				}
			} catch (Exception e) {
				System.out.println("Error Reading Object to File :" + e.getMessage());
				e.printStackTrace();
			}

			// Reached even when reading failed, because the inner catch swallows that error.
			in.close();
		} catch (Exception ex) {
			System.out.println("Error Reading Object to File :" + ex.getMessage());
			ex.printStackTrace();
		}
		
		return deserializedObject;
	}

	/**
	 * Writes into the external storage root under fileName, replacing any earlier content. The
	 * order is fixed: an optional BitmapDataObject comes first, then the PostData. deserialize
	 * relies on that order to tell the two cases apart.
	 */
	public static void serialize(PostData objToSerialize, String fileName) {
		try {
	        File root = new File(Environment.getExternalStorageDirectory(), "");
	        if (!root.exists()) {
	            root.mkdirs();
	        }
	        File file = new File(Environment.getExternalStorageDirectory(), fileName);
			if (file != null){
				try {
					file.createNewFile();
				} catch (IOException e) {
				}
			}

			if (!file.exists()){
			}
			if (!file.canWrite()){
			}

			FileOutputStream       fileOut = new FileOutputStream(file.toString());
			ObjectOutputStream     objOut = new ObjectOutputStream(fileOut);
			if (objToSerialize.gBitmapImage!=null) {
				ByteArrayOutputStream stream = new ByteArrayOutputStream();
				// The image is kept as PNG bytes in a separate object, and deserialize rebuilds
				// the Bitmap from those bytes.
				objToSerialize.gBitmapImage.compress(Bitmap.CompressFormat.PNG, 100, stream);
	
				BitmapDataObject bitmapDataObject = new BitmapDataObject();
				bitmapDataObject.imageByteArray = stream.toByteArray();
	
				objOut.writeObject(bitmapDataObject);
			}
			objOut.writeObject(objToSerialize);

			fileOut.close();
			objOut.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	protected static class BitmapDataObject implements Serializable {
		/**
		 * Must stay the same for files that were already written to remain readable.
		 */
		private static final long serialVersionUID = 111696345129311948L;
		public byte[] imageByteArray;
	}
	
	/**
	 * Deletes key.txt, then the numbered files key-1.txt, key-2.txt and so on, stopping at the
	 * first missing number. With key-1 to key-3 present, count runs 1, 2 and 3, deleting each,
	 * then stops when key-4 is missing. count stops at 100, so key-100.txt is the last file
	 * checked.
	 */
	public static void clearCacheInSD(String key, Context appContext) {
		try {
			File fileOld;
	        File root = new File(LibConst.ANDROID_DATA_PATH(appContext)+"/Catches");
	        if (!root.exists()) {
	            root.mkdirs();
	        }
	        fileOld = new File(root,key+".txt");
	        if (fileOld.exists()) {
	            boolean result = fileOld.delete();
	        }
	        int count = 0;
	        File gpxfile = null;
	        do {
		        count += 1;
		        gpxfile = new File(root,key+"-"+count+".txt");
		        if (!gpxfile.exists()) { break; }
		        boolean result = gpxfile.delete();
	        } while (count<100);
		} catch (Exception e) {
			LogUtil.LogI("buzzebees.LocalFileHelper", "(Exception|clearCacheInSD):"+e.getMessage());
		}
	}
	
	public static void saveCacheToSD(String key, String data, Context appContext) {
		try {
	        File root = new File(LibConst.ANDROID_DATA_PATH(appContext)+"/Catches");
	        if (!root.exists()) {
	            root.mkdirs();
	        }
	        File gpxfile = new File(root,key+".txt");
	        // Passing false truncates the file, so each save replaces the whole entry.
	        FileWriter writer = new FileWriter(gpxfile,false);
	        writer.append(data);
	        writer.flush();
	        writer.close();
		} catch(IOException e) {
			LogUtil.LogI("buzzebees.LocalFileHelper", "(IOException|saveCacheToSD):"+e.getMessage());
		} catch (Exception e) {
			LogUtil.LogI("buzzebees.LocalFileHelper", "(Exception|saveCacheToSD):"+e.getMessage());
		}
	}
	
	public static String readCacheFromSD(String key, Context appContext) {
		try {
			File file = new File(LibConst.ANDROID_DATA_PATH(appContext)+"/Catches/"+key+".txt");
	
			StringBuilder text = new StringBuilder();
			
			try {
				BufferedReader br = new BufferedReader(new FileReader(file));
				try {
				String line;
		
				// Every line, including the last, gets a trailing newline, so a file holding lines
				// "a" and "b" reads back as "a\nb\n".
				while ((line = br.readLine()) != null) {
					text.append(line);
					text.append('\n');
				}
				} finally {
					br.close();
				}
			}
			catch (IOException e) {
			} catch (Exception e) {
				
			}
			
			// A missing or unreadable file is swallowed above, so the caller gets an empty string,
			// or whatever was read before the failure.
			return text.toString();
			
		} catch (Exception e) {
			LogUtil.LogI("buzzebees.LocalFileHelper", "(Exception|readCacheFromSD):"+e.getMessage());
		}
		return "";
	}
	
	/**
	 * Returns the seconds since the cache file was last written. File.lastModified gives 0 for a
	 * missing file, so the result is then the seconds since the epoch, which reads as a very old
	 * entry. A clock set back can make the result negative.
	 */
	public static long getCacheFileAge(String key, Context appContext) {
		try {
			File file = new File(LibConst.ANDROID_DATA_PATH(appContext)+"/Catches/"+key+".txt");
	
			Date lastModDate = new Date(file.lastModified());
			Date today = new Date();
			
			long diffInMs = today.getTime() - lastModDate.getTime();
			long diffInSec = TimeUnit.MILLISECONDS.toSeconds(diffInMs);
						
			return diffInSec;
			
		} catch (Exception e) {
			LogUtil.LogI("buzzebees.LocalFileHelper", "(Exception|readCacheFromSD):"+e.getMessage());
		}
		return 0;
	}
	
	/**
	 * Deletes the files directly inside Catches. If the folder is missing, listFiles returns null,
	 * and the exception the loop then throws is caught and logged.
	 */
	public static void clearCacheFile(Context appContext) {
		try {
			File root = new File(LibConst.ANDROID_DATA_PATH(appContext)+"/Catches");
			if (root!=null) {
			    File[] filenames = root.listFiles();
			    for(File tmpf : filenames)     {
			    	tmpf.delete();
			    }
			}
		} catch (Exception e) {
			LogUtil.LogI("buzzebees.LocalFileHelper", "(Exception|clearCacheFile):"+e.getMessage());
		}
	}
	
	
	/**
	 * Empties the Queue, Fail and Success folders before deleting the entries of PostAsync itself,
	 * because File.delete only removes a directory once it is empty. That last pass is what
	 * removes the three subfolders. Each block has its own try, so a missing folder, whose null
	 * listing throws, does not stop the others.
	 */
	public static void clearPostAsyncFile(Context appContext) {
		try {
		    File root_queue = new File(LibConst.ANDROID_DATA_PATH(appContext)+"/PostAsync/Queue");
		    if (root_queue!=null) {
			    File[] filenames = root_queue.listFiles();
			    for(File tmpf : filenames)     {
			    	try {
			    		tmpf.delete();
			    	} catch (Exception e) {
			    		LogUtil.LogI("buzzebees.LocalFileHelper", "(Exception|clearCacheFile|deleteFile|Queue):"+e.getMessage());
			    	}
			    }
		    }
		} catch (Exception e) {
			LogUtil.LogI("buzzebees.LocalFileHelper", "(Exception|clearCacheFile|Queue):"+e.getMessage());
		}

		try {
		    File root_fail = new File(LibConst.ANDROID_DATA_PATH(appContext)+"/PostAsync/Fail");
		    if (root_fail!=null) {
			    File[] filenames = root_fail.listFiles();
			    for(File tmpf : filenames)     {
			    	try {
			    		tmpf.delete();
			    	} catch (Exception e) {
			    		LogUtil.LogI("buzzebees.LocalFileHelper", "(Exception|clearCacheFile|deleteFile|Fail):"+e.getMessage());
			    	}
			    }
		    }
		} catch (Exception e) {
			LogUtil.LogI("buzzebees.LocalFileHelper", "(Exception|clearCacheFile|Fail):"+e.getMessage());
		}
		
		try {
		    File root_success = new File(LibConst.ANDROID_DATA_PATH(appContext)+"/PostAsync/Success");
		    if (root_success!=null) {
			    File[] filenames = root_success.listFiles();
			    for(File tmpf : filenames) {
			    	try {
			    		tmpf.delete();
			    	} catch (Exception e) {
			    		LogUtil.LogI("buzzebees.LocalFileHelper", "(Exception|clearCacheFile|deleteFile|Success):"+e.getMessage());
			    	}
			    }
		    }
		} catch (Exception e) {
			LogUtil.LogI("buzzebees.LocalFileHelper", "(Exception|clearCacheFile|Success):"+e.getMessage());
		}
		
		try {
		    File root = new File(LibConst.ANDROID_DATA_PATH(appContext)+"/PostAsync");
		    if (root!=null) {
			    File[] filenames = root.listFiles();
			    for(File tmpf : filenames)     {
			    	try {
			    		tmpf.delete();
			    	} catch (Exception e) {
			    		LogUtil.LogI("buzzebees.LocalFileHelper", "(Exception|clearCacheFile|deleteFile|root):"+e.getMessage());
			    	}
			    }
		    }
		} catch (Exception e) {
			LogUtil.LogI("buzzebees.LocalFileHelper", "(Exception|clearCacheFile|root):"+e.getMessage());
		}
		    
	}
	
}
