/*
 * Static helpers used across the app: density and screen metrics, date text, a network check,
 * storage of alarm and door-open messages in text files, de-duplicated video lists, recursive file
 * search by suffix, bitmap scaling and loading, and alarm ids to display text. The message-file
 * methods share two static directory paths that createFile sets. deleteFile, saveIntoFile,
 * addIntoFile and getFileMsg resolve their files from those paths, so createFile must run first
 * for the current user. The screen-metric methods need an Activity context.
 */
package com.jalnovo.smartcomminity.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;

import com.jalnovo.dcmbase.alarm.AlarmEventType_e;
import com.jalnovo.smartcomminity.adapter.VideoItem;
import com.jalnovo.smartcommunity.R;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class Utils {
	/**
	 * Pattern used by longToStrDate; it puts two spaces between the date and the time.
	 */
	public static String FORMAT = "yyyy-MM-dd  HH:mm:ss";

    /**
     * True for null as well as for a zero-length sequence.
     */
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }
    
	/**
	 * Adding 0.5 before the int cast rounds non-negative values to nearest, e.g. 3 dp at density
	 * 1.5 gives 4.5 + 0.5 = 5 px.
	 */
	public static int dip2px(Context context, float dpValue) {  
	    final float scale = context.getResources().getDisplayMetrics().density;  
	    return (int) (dpValue * scale + 0.5f);  
	}  
      
	/**
	 * Inverse of dip2px with the same rounding, e.g. 25 px at density 1.5 gives 16.67 + 0.5, cut
	 * to 17.
	 */
	public static int px2dip(Context context, float pxValue) {  
	    final float scale = context.getResources().getDisplayMetrics().density;  
	    return (int) (pxValue / scale + 0.5f);  
	}
	
	/**
	 * context must be an Activity, or the cast throws ClassCastException; the same holds for the
	 * width and height methods below.
	 */
	public static float getScreenDensity(Context context){
		DisplayMetrics  dm=new DisplayMetrics();
		((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm.density;
	}
	
	public static float getScreenWidth(Context context){
		DisplayMetrics  dm=new DisplayMetrics();
		((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm.widthPixels;
	}
	
	public static float getScreenHeight(Context context){
		DisplayMetrics  dm=new DisplayMetrics();
		((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm.heightPixels;
	}

	 /**
	  * A new formatter is built on each call with the default locale and time zone; the long is
	  * boxed, and format treats a Number as milliseconds.
	  */
	 public static String longToStrDate(long millis){
		SimpleDateFormat formatter = new SimpleDateFormat(FORMAT);
		String dateString = formatter.format(millis);
		return dateString;
	}

    /**
     * 检测网络是否可用
     * @param context
     * @return
     */
	public static boolean isNetworkConnected(Context context) {
		// False when there is no active network; otherwise the result is that network's
		// isAvailable flag.
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(
				Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = cm.getActiveNetworkInfo();
		if (network != null) {
			return network.isAvailable();
		}
		return false;
	}
	/*************************************报警消息默认存放在存储卡**************************************/
	public static final String ANAME = "alarms.txt";
	public static final String ONAME = "openDoors.txt";

	/**
	 * Evaluated once, when the class loads.
	 */
	public static final String TXT_PATH = Environment.getExternalStorageDirectory().getPath()+"/notifymsgs/";

	/**
	 * Set by createFile and read by every message-file method and deleteFile.
	 */
	private static String alarmMsgPath = "";
	private static String openDoorMsgPath = "";

	/**
	 * mkdir makes one level only, so each parent directory is made before its child.
	 */
	public static File createFile(String ipUsername){
		File dir = new File(TXT_PATH);
		if(!dir.exists()) {// 判断文件目录是否存在
			dir.mkdir();
		}
		File userFile = new File(dir + File.separator + ipUsername);
		if(!userFile.exists()){
			userFile.mkdir();
		}
		File alarmMsgFile = new File(userFile + File.separator + "alarm");
		if(!alarmMsgFile.exists()){
			alarmMsgFile.mkdir();
		}
		// Recording the paths here points later reads, writes and deletes at this user's
		// directories.
		alarmMsgPath = alarmMsgFile.toString();
		File opendoorMsgFile = new File(userFile + File.separator + "opendoor");
		if(!opendoorMsgFile.exists()){
			opendoorMsgFile.mkdir();
		}
		openDoorMsgPath = opendoorMsgFile.toString();

		Log.i("","openDoorMsgPath"+openDoorMsgPath+",alarmMsgPath ="+alarmMsgPath);
		return userFile;
	}

	/**
	 * Acts on the two directories recorded by the most recent createFile: their message files
	 * go first, since only an empty directory can be deleted.
	 */
	public static void deleteFile(){
		File alarmFile = new File(alarmMsgPath);
		if(alarmFile.exists()){
			for (File msgFile : alarmFile.listFiles()) msgFile.delete();
			alarmFile.delete();
		}
		File openmsgFile = new File(openDoorMsgPath);
		if(openmsgFile.exists()){
			for (File msgFile : openmsgFile.listFiles()) msgFile.delete();
			openmsgFile.delete();
		}
	}

	/**
	 * Removes the first whole record equal to record from a list of "|"-terminated records, e.g.
	 * "A,t1" from "A,t1|A,t1,MissedCalls|" leaves "A,t1,MissedCalls|".
	 */
	public static String removeRecord(String records, String record) {
		// The leading bar makes the first record look like the rest, so only whole records match.
		// Trace: padded is "|A,t1|A,t1,MissedCalls|", at is 0, the head is empty and the tail
		// starts at 0 + 4 + 2 = 6. With no match, records comes back unchanged.
		String padded = "|" + records;
		int at = padded.indexOf("|" + record + "|");
		return at < 0 ? records : padded.substring(1, at + 1) + padded.substring(at + record.length() + 2);
	}


	//新建文件并将数据保存进文件
	public static void saveIntoFile(String str , String name) throws  IOException {
		// name must be ANAME or ONAME, or file stays null and the stream constructor throws.
		// Opening without append replaces the old contents. Bytes use the default charset, which
		// getFileMsg also uses.
		File file = null;
		if(name.equals(ANAME)) {
			file = new File(alarmMsgPath + "/" + ANAME);
		}else if(name.equals(ONAME)){
			file = new File(openDoorMsgPath+ File.separator + ONAME);
		}

		OutputStream out = new FileOutputStream(file);

		byte b[] = str.getBytes();

		out.write(b);
		out.close();
	}

	//在文件中添加数据
	public static  void addIntoFile(String str , String name) throws  IOException{
		// Same name rule, but append mode adds str after the existing contents.
		File file = null;
		if(name.equals(ANAME)) {
			file = new File(alarmMsgPath + File.separator + ANAME);
		}else if(name.equals(ONAME)){
			file = new File(openDoorMsgPath + File.separator + ONAME);
		}
		OutputStream out = new FileOutputStream(file,true);

		byte b[] = str.getBytes();

		for(int i = 0; i<b.length;i++){
			out.write(b[i]);
		}
		out.close();

	}

	//从文件获取数据
	public static String getFileMsg(String name) throws IOException{
		// The buffer is sized to the file length at this moment, so the whole file is read as one
		// string.
		File file = null;
		if(name.equals(ANAME)) {
			file = new File(alarmMsgPath + File.separator + ANAME);
		}else if(name.equals(ONAME)){
			file = new File(openDoorMsgPath + File.separator + ONAME);
		}
		InputStream in = new FileInputStream(file);

		byte b [] = new byte[(int) file.length()];

		in.read(b);
		System.out.println("文件长度为："+file.length());

		in.close();

		String msg = new String(b);

		return  msg;
	}
	/*************************************报警消息默认存放在存储卡**************************************/

    /**
     * 处理报警信息
     * @param str
     * @return
     */
	public static String clearStr(String str){
		// Keeps the text between the last '[' and the next ']'. The greedy first pattern strips
		// through the last '[', and the second strips from the first remaining ']', e.g.
		// "type[3]x" becomes "3]x", then "3". Text without brackets passes unchanged.
		String clearStr = str.replaceAll("^.*\\[","").replaceAll("].*","");
		Log.i("Utils","clearStr = "+clearStr);
		return clearStr;
	}

    /**
     * 上墙列表中添加
     * @param itemsList
     * @param seleItem
     * @return
     */
    public static List<VideoItem> addNoRepeatItem(List<VideoItem> itemsList,VideoItem seleItem) {
        // Duplicates are judged by uuid; the list passed in is changed and returned.
        if(!hasContainTag(itemsList, seleItem)){
            itemsList.add(seleItem);
         }
        return itemsList;
    }
    public static  List<VideoItem> removeSelectedItem(List<VideoItem> itemsList,VideoItem seleItem){
        // Uses List.remove(Object), so the item's equals decides the match, not the uuid test.
        itemsList.remove(seleItem);
        return itemsList;
    }

    public static boolean hasContainTag(List<VideoItem> itemsList,VideoItem seleItem) {
        // The loop breaks at the first uuid match, so ret stays true.
        boolean ret = false;
        String id = seleItem.uuid;
        // An empty list yields false. An item with a null uuid throws.
        for(VideoItem item:itemsList){
            if(item.uuid.equals(id)){
                ret = true;
                break;
            }else{
                ret = false;
            }
        }
        return ret;
    }

	//文件查找相关
    public static void getFilePath(final String path, ArrayList<String> filePathList, final String  end) {
        // Depth-first; each matching file's path is appended to filePathList.
        if (path == null) {
            return;
        }
        //遍历Path下所有文件
        //根据后缀名过滤文件
        File file = new File(path);
        // Directories always pass, so the files in them are searched too. end must be lower case
        // to match.
        File[] fileList = file.listFiles(new FileFilter() {
            @Override
            public boolean accept(File pathname) {
                return pathname.isDirectory() || pathname.getName()
                        .toLowerCase().endsWith(end);
            }
        });
        // listFiles gives null when path is not a readable directory.
        if (fileList == null) {
            return;
        }
        //按文件路径倒序排序
        Arrays.sort(fileList, new Comparator<File>() {
            @Override
            public int compare(File lhs, File rhs) {
                return rhs.compareTo(lhs);
            }
        });

        int length = fileList.length;
        for (int i = 0; i < length; ++i) {
            File tempFile = fileList[i];
            if (tempFile.isDirectory()) {
                getFilePath(tempFile.getPath(), filePathList, end);
            } else {
                filePathList.add(tempFile.getPath());
            }
        }
    }

    //缩放图片,适应屏幕宽高
    public static Bitmap fitTheScreenSizeImage(Bitmap m,int ScreenWidth,int ScreenHeight){
        // Each axis is scaled on its own, so the aspect ratio is not kept, e.g. 200x100 to 400x400
        // uses scaleX 2 and scaleY 4.
        float scaleX = (float)ScreenWidth/m.getWidth();
        float scaleY = (float)ScreenHeight/m.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale(scaleX, scaleY);
        return Bitmap.createBitmap(m, 0, 0, m.getWidth(), m.getHeight(), matrix, true);
    }

    //读取本地路径的图片
    public static Bitmap getLocalBitmap(String imgPath) throws FileNotFoundException {
        // Null when the file is missing, or when decodeFile cannot decode it.
        File file = new File(imgPath);
        Bitmap bitmap = null;
        if(file.exists()){
            bitmap = BitmapFactory.decodeFile(imgPath);//得到本地bitmap
        }
        return bitmap;
    }

    public static String getTypeStrById(int m_nAlarmTypeId, Context context){
        // Any id not listed yields an empty string, not null.
        String typeStr = "";
        switch (m_nAlarmTypeId) {
            case 4301:
                typeStr = context.getString(R.string.alarm_sense_passivein_fra);
                break;
            case 4302:
                typeStr = context.getString(R.string.alarm_sense_gas);
                break;
            case 4303:
                typeStr = context.getString(R.string.alarm_sense_smoking);
                break;
            case 4304:
                typeStr = context.getString(R.string.alarm_sense_water);
                break;
            case 4305:
                typeStr = context.getString(R.string.alarm_sense_active_fra);
                break;
            case 4321:
                typeStr = context.getString(R.string.alarm_sense_urgency_press);
                break;
            case 4322:
                typeStr = context.getString(R.string.alarm_sense_steal);
                break;
            case 4323:
                typeStr = context.getString(R.string.alarm_sense_perimeter);
                break;
            case 4324://tamper
                typeStr = context.getString(R.string.alarm_sense_preventremove);
                break;
            case 4325:
                typeStr = context.getString(R.string.alarm_sense_doorbell);
                break;
            case 4326://锁紧急开门报警
                typeStr = context.getString(R.string.alarm_sense_lock_lockkey);
                break;
            case 4327://锁低电报警
                typeStr = context.getString(R.string.alarm_sense_lock_lowpower);
                break;
            case 4328://锁非法拆卸报警
                typeStr = context.getString(R.string.alarm_sense_lock_preventremove);
                break;
            case 4329://锁胁迫开门报警
                typeStr = context.getString(R.string.alarm_sense_lock_force);
                break;
            default:
                break;
        }

        return typeStr;
    }

    public static String getEventStrById(int m_nAlarmStatus, Context context){
        // A status matching no case yields an empty string.
        String eventStr = "";
        switch (m_nAlarmStatus){
            case AlarmEventType_e.ALARM_EVENT_OCCUR:
                eventStr = context.getString(R.string.alarm_event_occur);
                break;
            case AlarmEventType_e.ALARM_EVENT_DISAPPEAR:
                eventStr = context.getString(R.string.alarm_event_disappear);
                break;
            case AlarmEventType_e.ALARM_ENENT_PULSE:
                eventStr = context.getString(R.string.alarm_event_pulse);
                break;
            default:
                break;
        }
        return eventStr;
    }
}
