"""Copies each unpacked AAR's res/ to OUT/lib/<name> with the rewrites that aapt v1 needs,
and writes OUT/ids/values/ids.xml declaring every @+id of the app and the libraries."""
import os, re, shutil, sys

aars, app_res, out = sys.argv[1:4]
shutil.rmtree(out, ignore_errors=True)
ids = set()

def scan_ids(text):
    ids.update(re.findall(r'@\+id/([A-Za-z0-9_.]+)', text))

for name in sorted(os.listdir(aars)):
    src = os.path.join(aars, name, "res")
    if not os.path.isdir(src):
        continue
    for root, _, files in os.walk(src):
        for f in files:
            p = os.path.join(root, f)
            dest = os.path.join(out, "lib", name, os.path.relpath(p, src))
            os.makedirs(os.path.dirname(dest), exist_ok=True)
            if not f.endswith(".xml"):
                shutil.copyfile(p, dest)
                continue
            text = open(p, encoding="utf-8").read()
            scan_ids(text)
            text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
            text = re.sub(r'<id name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', text)
            # a format= given again to a framework attr (constraintlayout)
            text = re.sub(r'<attr format="[a-z|]+" name="(android:[A-Za-z]+)"\s*/>', r'<attr name="\1"/>', text)
            open(dest, "w", encoding="utf-8").write(text)

for root, _, files in os.walk(app_res):
    for f in files:
        if f.endswith(".xml"):
            scan_ids(open(os.path.join(root, f), encoding="utf-8").read())

os.makedirs(os.path.join(out, "ids", "values"), exist_ok=True)
with open(os.path.join(out, "ids", "values", "ids.xml"), "w") as fh:
    fh.write("<resources>\n")
    for i in sorted(ids):
        fh.write(f'  <item type="id" name="{i}"/>\n')
    fh.write("</resources>\n")
