<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>SCIE</title>
</head>
<body>
<h1>SCIE</h1>
<p>Extracts named entities and facts (animals, injuries, treatments, results) from scientific papers.</p>
<p><a href="${host!""}upload.html">Upload a document</a> (PDF or UTF-8 text).</p>
<p>Programs may POST a multipart form to <code>${host!"/"}api</code> with the fields
<code>document</code> and <code>format</code> (html_web, html, html_plain or json).</p>
</body>
</html>
