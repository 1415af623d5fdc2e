/*
 * Wraps text content and a file name as a byte source.
 */
package app.source;

import app.content.ByteSource;

public class SourceFactory {

    public static ByteSource createSource(String content, String fileName){
        return new StringSource(content, fileName);
    }
}
