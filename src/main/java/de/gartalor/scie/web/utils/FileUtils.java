package de.gartalor.scie.web.utils;

import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

public final class FileUtils {
    
    /**
     * Checks lead and continuation byte structure over the first length bytes. Zero length returns
     * true.
     */
    public static boolean isUTF8(byte[] bytes, int length){
        short[] chars = new short[length];
        for(int i=0; i<length; i++)
            chars[i] = (short)(bytes[i] & 0xFF);
        // Number of continuation bytes expected after the current lead byte
        int size;
        int i = 0;
        while(i<length){
            if (chars[i] <= 0x7F)
                size = 0;
            else if (chars[i] >= 0xC0 && chars[i] <= 0xDF)
                size = 1;
            else if (chars[i] >= 0xE0 && chars[i] <= 0xEF)
                size = 2;
            else if (chars[i] >= 0xF0 && chars[i] <= 0xF4)
                size = 3;
            else return false;
            i++;
            for(; i<length && size > 0 && chars[i] >= 0x80 && chars[i] <= 0xBF; i++, size--);
            // A nonzero size before length means too few continuation bytes. A sequence cut off at
            // length may go on in the bytes not checked, so it is not counted against the text.
            if (size != 0 && i < length) return false;
        }
        return true;
    }
    
    public static FileType detectFiletype(InputStream input) throws IOException {
        byte[] buf = new byte[4096];
        // The stream must support mark, and the limit equals the buffer size. reset leaves the
        // caller reading from the start.
        input.mark(buf.length);
        // An empty stream gives -1, which counts as no bytes.
        int read = Math.max(input.read(buf), 0);
        input.reset();
        // Text is tested first, so a PDF whose first 4096 bytes are valid UTF-8 is reported as
        // TXT.
        if(isUTF8(buf, read)) return FileType.TXT;
        // PDF magic number "%PDF"
        if(        (char)buf[0] == '%'
                && (char)buf[1] == 'P'
                && (char)buf[2] == 'D'
                && (char)buf[3] == 'F') return FileType.PDF;
        return FileType.Unknown;
    }
    
    public static String readStreamAsString(InputStream input) throws IOException {
        // The "\Z" delimiter makes next() return the whole stream as one token. Closing the
        // Scanner closes input.
        try(Scanner s = new Scanner(input, "UTF-8").useDelimiter("\\Z")) {
            return s.hasNext() ? s.next() : "";
        }
    }
    
}
