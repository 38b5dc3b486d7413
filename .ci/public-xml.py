#!/usr/bin/env python3
# Rewrites src/main/res/values/public.xml and ids.xml: every resource that res/ defines is pinned
# to its number in the committed com/ls/teacher/activity/R.java, and every id the layouts name is
# declared. Run from the project root after adding resources.
import os, re, sys

RES = 'src/main/res'
R_JAVA = 'src/main/java/com/ls/teacher/activity/R.java'

numbers, kind = {}, None
for line in open(R_JAVA, encoding='utf-8'):
    m = re.match(r'\s*public static final class (\w+)', line)
    if m:
        kind = m.group(1)
    m = re.match(r'\s*public static final int (\w+)\s*=\s*(0x[0-9a-fA-F]+);', line)
    if m and kind != 'styleable':
        numbers[(kind, m.group(1))] = m.group(2).lower()

defined, ids = set(), set()
for folder in sorted(os.listdir(RES)):
    kind = folder.split('-')[0]
    for name in sorted(os.listdir(os.path.join(RES, folder))):
        path = os.path.join(RES, folder, name)
        text = open(path, encoding='utf-8', errors='ignore').read() if name.endswith('.xml') else ''
        if kind == 'values':
            if name in ('public.xml', 'ids.xml'):
                continue
            for tag, res in re.findall(r'<(string|color|dimen|style|string-array|array|integer-array|attr)\s+name="([^"]+)"', text):
                defined.add(({'string-array': 'array', 'integer-array': 'array'}.get(tag, tag), res))
        else:
            defined.add((kind, name.split('.')[0]))
        ids.update(re.findall(r'@\+?id/(\w+)', text))

missing = [r for r in sorted(defined | {('id', i) for i in ids}) if r not in numbers]
for kind, name in missing:
    print('not in R.java: %s/%s' % (kind, name), file=sys.stderr)
with open(os.path.join(RES, 'values', 'ids.xml'), 'w', encoding='utf-8') as out:
    out.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
    for name in sorted(ids):
        if ('id', name) in numbers:
            out.write('    <item type="id" name="%s"/>\n' % name)
    out.write('</resources>\n')
with open(os.path.join(RES, 'values', 'public.xml'), 'w', encoding='utf-8') as out:
    out.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
    for kind, name in sorted(defined | {('id', i) for i in ids}, key=lambda r: numbers.get(r, '')):
        if (kind, name) in numbers:
            out.write('    <public type="%s" name="%s" id="%s"/>\n' % (kind, name, numbers[(kind, name)]))
    out.write('</resources>\n')
sys.exit(1 if missing else 0)
