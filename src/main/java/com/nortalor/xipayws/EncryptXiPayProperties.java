/*
 * Command-line tool that encrypts chosen property values in place in a properties file, with a key
 * read from another property of the same file. The -FILE, -PSK and -ENC arguments are parsed
 * first, then the file is loaded. Each property named in -ENC is encrypted and echoed, and the
 * file is rewritten only when at least one value changed. Any failure prints a stack trace and
 * exits with status 1.
 */
package com.nortalor.xipayws;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

public class EncryptXiPayProperties
{
	public static void main(String[] args)
	{
		Properties prop = new Properties();
		File fileLocation = null;
		InputStream oldFile = null;
		OutputStream newFile = null;
		
		String strConfigFile = IConstants.PM_CURRENT_DIRECTORY + "xipay.properties";
		String strPSK        = "";
		String strENC        = "";
		String strValue      =  null;
		int index = 0;
		
		try
		{
			for(index = 0; index < args.length; index++)
			{
				// Flags match case-insensitively; a flag given as the last argument makes
				// args[++index] throw, which lands in the catch below.
				if(args[index].equalsIgnoreCase("-FILE"))
					strConfigFile = args[++index];
				else
				if(args[index].equalsIgnoreCase("-PSK"))
					strPSK = args[++index];
				else
				if(args[index].equalsIgnoreCase("-ENC"))
					strENC = args[++index];
			}
			
			// reused below as the count of encrypted properties
			index = 0;
			
			System.out.println("Reading propeties file: " + strConfigFile);
			
			fileLocation = new File(strConfigFile);
			
			if(fileLocation.exists() && fileLocation.isFile())
			{
				oldFile = new FileInputStream(fileLocation);
				
				//load properties file
				prop.load(oldFile);
				oldFile.close();
				
				// the pre-shared key is looked up by property name
				if(!strPSK.isEmpty())
					strPSK = prop.getProperty(strPSK);
				else
				{
					System.out.println("Pre-Shared Key NOT SPECIFIED... USING DEFAULT!!");
					
					// A -PSK naming a property absent from the file also ends up null, since
					// getProperty returns null for missing keys.
					strPSK = null;
				}

				if(!strENC.isEmpty())
				{
					CCrypto enc = new CCrypto("DESede", strPSK);
					// Names may be separated by whitespace, commas or semicolons, so "user,
					// pass;key" yields user, pass and key.
					List<String> names = Arrays.asList(strENC.split("[\\s,;]+"));
					
					//iterate all the previously added properties
		            for(String strName : prop.stringPropertyNames())
			        {
		            	if(names.contains(strName))
		            	{
		            		System.out.print("Encrypting propety: " + strName + " ... ");
		            		
		            		strValue = prop.getProperty(strName);
		            		strValue = enc.Encrypt(strValue);
		            		
		            		prop.setProperty(strName, strValue);
		            				            		
		            		// Decrypting the stored value shows the plaintext it came from, as a
		            		// round-trip check.
		            		System.out.println("'" + enc.Decrypt(strValue) + "' --> '" + strValue + "' - Done!");
	
		            		index++;
		            	}
			        }
		            
		            // With no name matched, the file is left untouched; store() otherwise drops
		            // the file's original comments and ordering.
		            if(index != 0)
		            {
		            	newFile = new FileOutputStream(fileLocation);
		            	prop.store(newFile, "Encrypted Properties: " + strENC);
		            	newFile.close();
		            }
		            
				}
				else
					throw new Exception("[ERROR] INVALID propeties to encrypt: " + strENC);
			}
			else
				throw new Exception("[ERROR] INVALID propeties file: " + strConfigFile);
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
			// calling scripts see the failure; ending the process also releases the open streams
			System.exit(1);
		}

		return;
	}
}
