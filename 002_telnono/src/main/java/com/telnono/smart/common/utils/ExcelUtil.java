package com.telnono.smart.common.utils;

import java.io.File;
import java.util.List;

import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

public class ExcelUtil {

    /**
     * Writes the rows into one sheet of a new .xls file at path, creating its folders. The first
     * row is the header. Returns false when the file cannot be written.
     */
    public static boolean writeSingleSheet(List<List<String>> rows, String path) {
        try {
            File file = new File(path);
            File dir = file.getParentFile();
            if (dir != null && !dir.exists() && !dir.mkdirs()) {
                return false;
            }
            WritableWorkbook book = Workbook.createWorkbook(file);
            WritableSheet sheet = book.createSheet("Sheet1", 0);
            for (int r = 0; r < rows.size(); r++) {
                List<String> row = rows.get(r);
                for (int c = 0; c < row.size(); c++) {
                    sheet.addCell(new Label(c, r, row.get(c)));
                }
            }
            book.write();
            book.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
