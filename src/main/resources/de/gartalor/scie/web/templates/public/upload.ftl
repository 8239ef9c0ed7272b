<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>SCIE - Upload</title>
<style>.error { color: #c00; }</style>
</head>
<body>
<h1>Upload a document</h1>
<form action="${host!""}api" method="post" enctype="multipart/form-data">
<input type="hidden" name="webfrontend" value="1">
<p><label>Document (PDF or UTF-8 text): <input type="file" name="document"></label>
<#if error_document??><br><span class="error">${error_document}</span></#if></p>
<p><label>Format: <select name="format">
<option value="html_web" ${format_html_web_selected!""}>Show in the browser</option>
<option value="html" ${format_html_selected!""}>HTML download</option>
<option value="html_plain" ${format_html_plain_selected!""}>Plain HTML download</option>
<option value="json" ${format_json_selected!""}>JSON download</option>
</select></label>
<#if error_format??><br><span class="error">${error_format}</span></#if></p>
<p><label><input type="checkbox" name="confirm_upload" value="1" ${confirm_upload_checked!""}> I may upload this document.</label>
<#if error_confirm_upload??><br><span class="error">${error_confirm_upload}</span></#if></p>
<p><label><input type="checkbox" name="confirm_terms" value="1" ${confirm_terms_checked!""}> I accept the terms of use.</label>
<#if error_confirm_terms??><br><span class="error">${error_confirm_terms}</span></#if></p>
<p><input type="submit" value="Analyse"></p>
</form>
</body>
</html>
