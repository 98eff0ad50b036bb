package com.pelleren.beerlao.util.async;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;

/**
 * One queued post read back from the file that PostAsyncUtil.saveParamsToFile wrote: records of
 * "key=value" that end with "@@@@" and may span several lines. header and message are the
 * "{header}" and "{message}" records, log the text of the error file (name + ".log") beside the
 * post, "" when there is none.
 */
public class PostAsyncData {
    public String header = "";
    public String message = "";
    public String log = "";
    private HashMap<String, String> values = new HashMap<String, String>();

    public PostAsyncData(File file) throws IOException {
        String record = "";
        BufferedReader reader = new BufferedReader(new FileReader(file));
        try {
            String line;
            while ((line = reader.readLine()) != null) {
                record = record + "\n" + line;
                if (record.contains("@@@@")) {
                    String[] separated = record.replace("@@@@", "").split("=", 2);
                    if (separated.length == 2) {
                        values.put(separated[0].trim(), separated[1]);
                    }
                    record = "";
                }
            }
        } finally {
            reader.close();
        }
        header = getValue("{header}");
        message = values.containsKey("{message}") ? values.get("{message}") : "";

        File logFile = new File(file.getPath() + ".log");
        if (logFile.exists()) {
            StringBuilder text = new StringBuilder();
            BufferedReader logReader = new BufferedReader(new FileReader(logFile));
            try {
                String line;
                while ((line = logReader.readLine()) != null) {
                    text.append(line).append("\n");
                }
            } finally {
                logReader.close();
            }
            log = text.toString().trim();
        }
    }

    /**
     * The trimmed value of a record, "" when the post has none.
     */
    public String getValue(String key) {
        String value = values.get(key);
        return value == null ? "" : value.trim();
    }
}
