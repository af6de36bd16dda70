/*
 * Wraps an Apache Commons Net FTPClient for connecting, navigating and uploading. ftpConnect must
 * run first, because every other method uses the client it creates. Each method catches every
 * Exception, logs it, and reports failure as false or null instead of throwing. ftpUpload relies
 * on ftpChangeDirectory, so it leaves the session in the destination directory.
 */
package br.daldatix.forca.LibAuxiliares;

import android.util.Log;

import java.io.FileInputStream;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPFile;
import org.apache.commons.net.ftp.FTPReply;

public class FTPCliente {

	/**
	 * Null until ftpConnect runs. Calls made before then hit a NullPointerException, which their
	 * catch blocks turn into false or null.
	 */
	public FTPClient mFTPClient = null;
	
	public boolean ftpConnect(String host, String username,
			                    String password, int port)
	{
	    try {
	        mFTPClient = new FTPClient();
	        // Set before connect so that control commands and file names are sent as UTF-8.
	        mFTPClient.setControlEncoding("UTF-8");
	        // connecting to the host
	        mFTPClient.connect(host, port);

	        // now check the reply code, if positive mean connection success
	        if (FTPReply.isPositiveCompletion(mFTPClient.getReplyCode())) {
	            // login using username & password
	            boolean status = mFTPClient.login(username, password);

	            /* Set File Transfer Mode
	             *
	             * To avoid corruption issue you must specified a correct
	             * transfer mode, such as ASCII_FILE_TYPE, BINARY_FILE_TYPE,
	             * EBCDIC_FILE_TYPE .etc. Here, I use BINARY_FILE_TYPE
	             * for transferring text, image, and compressed files.
	             */
	            mFTPClient.setFileType(FTP.BINARY_FILE_TYPE);
	            // Passive mode makes the client open the data connections for later transfers and
	            // listings.
	            mFTPClient.enterLocalPassiveMode();

	            // Returns the login outcome, so false here means the server connected but rejected
	            // the credentials.
	            return status;
	        }
	        // Reached only when the server's greeting is not a positive completion reply.
	        mFTPClient.disconnect();
	    } catch(Exception e) {
	    	Log.d(Global.CATEGORIA, "Error: could not connect to host " + host );
	    }

	    return false;
	}

	public boolean ftpDisconnect()
	{
	    try {
	        // If logout throws, disconnect is skipped and the method returns false.
	        mFTPClient.logout();
	        mFTPClient.disconnect();
	        return true;
	    } catch (Exception e) {
	    	Log.d(Global.CATEGORIA, "Error occurred while disconnecting from ftp server.");
	    }

	    return false;
	}

	public String ftpGetCurrentWorkingDirectory()
	{
	    try {
	        String workingDir = mFTPClient.printWorkingDirectory();
	        return workingDir;
	    } catch(Exception e) {
	    	Log.d(Global.CATEGORIA, "Error: could not get current working directory.");
	    }

	    return null;
	}

	public boolean ftpChangeDirectory(String directory_path)
	{
	    try {
	        // The server's refusal comes back as false, the same result as an exception.
	        boolean status = mFTPClient.changeWorkingDirectory(directory_path);
	        if (status)
	            return true;
	    } catch(Exception e) {
	    	Log.d(Global.CATEGORIA, "Error: could not change directory to " + directory_path );
	    }

	    return false;
	}

	public void ftpPrintFilesList(String dir_path)
	{
	    try {
	        // listFiles fills the array; each entry is logged as a file or a directory.
	        FTPFile[] ftpFiles = mFTPClient.listFiles(dir_path);
	        int length = ftpFiles.length;

	        for (int i = 0; i < length; i++)
	        {
	            String name = ftpFiles[i].getName();
	            boolean isFile = ftpFiles[i].isFile();

	            if (isFile) {
	            	Log.i(Global.CATEGORIA, "File : " + name);
	            } else {
	            	Log.i(Global.CATEGORIA, "Directory : " + name);
	            }
	        }
	    } catch (Exception e) {
	        e.printStackTrace();
	    }
	}

	
	public boolean ftpUpload(String srcFilePath, String desFileName, String desDirectory){
		
		boolean status = false;
		try {

			// A missing source file throws here, before any directory change, and the method
			// returns false.
			FileInputStream srcFileStream = new FileInputStream(srcFilePath);
			
			Log.d(Global.CATEGORIA, "mudando para diretorio : " + desDirectory);
			
			// change working directory to the destination directory
			if (ftpChangeDirectory(desDirectory)) {
				Log.d(Global.CATEGORIA, "mudou para diretorio : " + desDirectory);
				status = mFTPClient.storeFile(desFileName, srcFileStream);
			} else {
				Log.d(Global.CATEGORIA, "nao foi possivel mudar para diretorio : " + desDirectory);
			}

			srcFileStream.close();
		} catch (Exception e) {
			Log.d(Global.CATEGORIA, "upload failed");
		}

		// True only when storeFile reported success.
		return status;
	}
}
