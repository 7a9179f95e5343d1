package app.lock.support;

import android.content.Context;
import android.os.FileObserver;

import com.pelletra.supercleanerpro.lock.widget.LockPatternView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class GesturePatternStore {
    public static File keyFile;
    public static final AtomicBoolean hasPattern = new AtomicBoolean(false);
    // Held here so that the observer is not collected while it watches the key file.
    private static PatternFileObserver observer;

    public static List<LockPatternView.Cell> decodePattern(String stored) {
        List<LockPatternView.Cell> pattern =new ArrayList<LockPatternView.Cell>();
        for(byte b:stored.getBytes()){
            int row =b/3;
            int col =b%3;
            pattern.add(LockPatternView.Cell.of(row,col));
        }
        return pattern;
    }

    public GesturePatternStore(Context context) {
        if(keyFile == null){
            String path = context.getFilesDir().getAbsolutePath();
            keyFile = new File(path, "gesture.key");
            hasPattern.set(keyFile.length() > 0);
            observer = new PatternFileObserver(path,
                    FileObserver.CLOSE_WRITE | FileObserver.MOVED_TO | FileObserver.CREATE | FileObserver.DELETE);
            observer.startWatching();
        }

    }

    public boolean verifyPattern(List<LockPatternView.Cell> pattern){
        try{
            RandomAccessFile raf = new RandomAccessFile(keyFile,"r");
            int len = (int) raf.length();
            byte[] buf = new byte[len];
            int actlen = raf.read(buf,0,len);
            raf.close();
            // No stored pattern: anything is accepted.
            if(actlen <= 0){
                return true;
            }
            return Arrays.equals(buf,hashPattern(pattern));
        }catch (FileNotFoundException fnf){
            // No key file yet: no stored pattern.
            return true;
        }catch (IOException ioe){
            return false;
        }
    }

    public void savePattern(List<LockPatternView.Cell> pattern){
        byte[] hash = hashPattern(pattern);
        try{
            RandomAccessFile out = new RandomAccessFile(keyFile,"rwd");
            if(pattern == null){
                out.setLength(0);
            }else{
                out.write(hash,0,hash.length);
            }
            out.close();
            // MainActivity's exit dialog suggests the app lock while "is_lock" is true (no pattern).
            AppPrefs.getInstance().preferences.edit().putBoolean("is_lock", pattern == null).apply();
        }catch (IOException ioe){

        }
    }


    public static byte[] hashPattern(List<LockPatternView.Cell> pattern) {


        if (pattern == null) {
            return null;
        }

        int tilingWidth = 3;
        byte[] dig;
        byte[] buf = new byte[pattern.size()];

        // Each cell is stored as its index in the 3x3 grid.
        for (int i = 0; i < buf.length; i++) {
            LockPatternView.Cell cell = pattern.get(i);
            buf[i] = (byte) (cell.row * tilingWidth + cell.column);
        }

        try {
            MessageDigest md = MessageDigest.getInstance("SHA-1");
            dig = md.digest(buf);
        } catch (NoSuchAlgorithmException nsa) {
            dig = buf;
        }
        return dig;
    }



    public static class PatternFileObserver extends FileObserver {

        public PatternFileObserver(String path, int mask) {
            super(path, mask);
        }

        @Override
        public void onEvent(int event, String path) {
            if ("gesture.key".equals(path)) {
                hasPattern.set(keyFile.length() > 0);
            }
        }
    }
}
