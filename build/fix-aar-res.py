#!/usr/bin/env python3
"""Rewrites AAR resources that Debian's aapt (version 1) cannot read, in place under target/aar:
<id name=".."/> becomes <item type="id" name=".."/>, a <macro> is replaced by its value where it is
used, a platform attribute in a declare-styleable loses its format and, named twice, keeps its first
line, a percentage dimen is written as an item of format fraction, and a layout's @id/ reference to an id declared further on becomes @+id/."""
import glob, re, sys

values = [f for d in sys.argv[1:] for f in glob.glob(d + '/res/values*/*.xml')]
macros = {}
for f in values:
    for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', open(f, encoding='utf-8').read()):
        macros[name] = value.strip()

def styleable(m):
    seen, out = set(), []
    for line in m.group(0).split('\n'):
        a = re.search(r'<attr name="([^"]+)"\s*/>', line)
        if a and a.group(1) in seen:
            continue
        if a:
            seen.add(a.group(1))
        out.append(line)
    return '\n'.join(out)

for f in [f for d in sys.argv[1:] for f in glob.glob(d + '/res/*/*.xml')]:
    text = open(f, encoding='utf-8').read()
    new = re.sub(r'<id name="([^"]+)"\s*(/>|>\s*</id>)', r'<item type="id" name="\1"/>', text)
    new = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', new)
    new = re.sub(r'@macro/([\w.]+)', lambda m: macros.get(m.group(1), m.group(0)), new)
    new = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', new)
    new = re.sub(r'<dimen name="([^"]+)">([\d.]+%)</dimen>', r'<item type="dimen" format="fraction" name="\1">\2</item>', new)
    if '/res/layout' in f:
        new = new.replace('"@id/', '"@+id/')
    new = re.sub(r'<declare-styleable.*?</declare-styleable>', styleable, new, flags=re.S)
    if new != text:
        open(f, 'w', encoding='utf-8').write(new)
